/*
 * Shows the user's fuel cards in a RecyclerView and lets them add a card or delete one after
 * confirming in a dialog. onCreate wires the adapter, subscribes to EventBus, attaches the
 * presenter and asks it for all cards. The presenter's results come back through update
 * (OilCardBean rows) or getAllOilCard (NewCardBean rows, which also switch between the list and
 * the empty text). A tapped row's tag indexes listNew, and a confirmed delete sends that card's id
 * to the presenter. A "1002" string event, which NewBindMobileActivity posts after login, triggers
 * a fresh fetch.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.MyBaseAdapter;
import com.norvenia.jiayou.adapter.MyCardAdapter;
import com.norvenia.jiayou.bean.NewCardBean;
import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.common.OnCardListener;
import com.norvenia.jiayou.common.RecyclerViewItemClickListener;
import com.norvenia.jiayou.common.ShadowTransformer;
import com.norvenia.jiayou.presenter.MyOilCardPresenter;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.view.CommomDialog;
import com.norvenia.jiayou.view.fragment.BaseFragment;
import com.norvenia.jiayou.view.fragment.MyOilCardFragment;
import com.norvenia.jiayou.view.interfs.MyOilCardView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the presenter's view, as the card action listener (default or delete) and as the row
 * click listener of MyCardAdapter.
 */
public class MyOilCardActivity extends BaseActivity implements MyOilCardView, OnCardListener, RecyclerViewItemClickListener {

    private MyOilCardPresenter myOilCardPresenter;

    /**
     * Mutated in place by update(), so an adapter that holds this instance sees the new rows after
     * notifyDataSetChanged.
     */
    private List<OilCardBean> oilCardBeanList = new ArrayList<>();

    private MyBaseAdapter myOilCardAdapter;

    /**
     * Card whose default change has been sent to the presenter; setDefaultCard applies it locally
     * and then clears it.
     */
    private OilCardBean defaultCardBean;
    private List<BaseFragment> baseFragments = new ArrayList<>();
    private ShadowTransformer mCardShadowTransformer;

    TextView backMoneyView;
    TextView rechargeMoneyView;

    ViewPager viewPager;

    ImageView addCardLayout;

    RecyclerView recyclerView;

    RelativeLayout noCardView;
    TextView tvEmpty;

    private MyCardAdapter myCardAdapter;

    /**
     * Card whose deletion has been sent to the presenter through newDeletCard.
     */
    private OilCardBean deletCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myoilcard);
        ButterKnife.bind(this);
        // Registered before the first fetch so a "1002" event can reach Event() while this screen
        // is open; onDestroy pairs this with unregister.
        EventBus.getDefault().register(this);
        // Replaced before the adapter is built on the next lines, so the adapter and update() work
        // on the same list instance.
        oilCardBeanList = new ArrayList<>();
        myOilCardPresenter = new MyOilCardPresenter();
        myOilCardPresenter.attachView(this);

        myCardAdapter = new MyCardAdapter(oilCardBeanList);
        myCardAdapter.setItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myCardAdapter);

        // throttleFirst lets only the first tap in each 500 ms window through, so two taps 200 ms
        // apart open the add-card screen once.
        RxView.clicks(addCardLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        UIManager.showAddOilCard(MyOilCardActivity.this);
                    }
                });


        // Runs after the adapter is attached, so the first result already has a list to fill.
        myOilCardPresenter.getAllCards();

    }

    @Override
    public void update(List<OilCardBean> oilCardBeen) {
        // A null or empty result leaves the current rows as they are, so an empty response does
        // not wipe what is shown.
        if (oilCardBeen != null && oilCardBeen.size() > 0) {
            oilCardBeanList.clear();
            oilCardBeanList.addAll(oilCardBeen);
            myCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void defaultCard(OilCardBean oilCardBean) {
        this.defaultCardBean = oilCardBean;
        // Only the request is sent here; the local flags change when the presenter calls
        // setDefaultCard.
        myOilCardPresenter.defaultCard(oilCardBean.id);
    }

    @Override
    public void deleteCard(OilCardBean oilCardBean) {
        this.deletCardBean = oilCardBean;
        myOilCardPresenter.newDeletCard(oilCardBean.id);
    }

    @Override
    public void setDefaultCard() {
        if (this.defaultCardBean != null) {
            // indexOf compares with OilCardBean.equals; on -1 nothing changes and defaultCardBean
            // stays set.
            int cardpos = oilCardBeanList.indexOf(this.defaultCardBean);

            if (cardpos >= 0) {
                oilCardBeanList.get(cardpos).is_default = 1;
                // Clears is_default on every other card so the chosen one is the only default;
                // with card 0 default and card 2 chosen, card 2 becomes 1 and card 0 becomes 0.
                // Each changed row is pushed to the fragment at the same index, so baseFragments
                // must line up with oilCardBeanList.
                for (int i = 0; i < oilCardBeanList.size(); i++) {
                    if (i != cardpos && oilCardBeanList.get(i).is_default == 1) {
                        oilCardBeanList.get(i).is_default = 0;
                        ((MyOilCardFragment) baseFragments.get(i)).resetBean(oilCardBeanList.get(i));
                    }
                }
                ((MyOilCardFragment) baseFragments.get(cardpos)).resetBean(oilCardBeanList.get(cardpos));
                // Cleared so a repeated confirmation does not reapply the same change.
                this.defaultCardBean = null;
            }
        }
    }


    @Override
    public void setDeleteCard() {
        // After a delete the whole list is fetched again instead of removing the row locally.
        ToastUtils.showShort("删除成功");
        myOilCardPresenter.getAllCards();
    }

    @Override
    public void showEmpty() {

    }


    /**
     * Index of the last tapped row, parsed from the view's tag.
     */
    int pos;

    @Override
    public void onItemClick(View view) {
        // Rows carry their index as the tag; a view without one is ignored.
        if (view.getTag() == null) return;
        // Concatenating with "" turns any tag into a String; a tag that is not an integer makes
        // parseInt throw NumberFormatException.
        pos = Integer.parseInt("" + view.getTag());
        // Bounds check against listNew, so with 3 rows a tag of 3 opens no dialog.
        if (pos < listNew.size()) {
            final NewCardBean.DataBean.OilcardBean oilcardBean = listNew.get(pos);
            CommomDialog commomDialog = new CommomDialog(MyOilCardActivity.this, R.style.dialog, "你确定删除该油卡吗?", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // A confirmed delete sends the card id to the presenter; the dialog closes
                        // on either choice.
                        myOilCardPresenter.getKeyAndValue(oilcardBean.getId());
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            }, 0);
            commomDialog.setTitle("提示");
            commomDialog.show();
        }
    }

    /**
     * Rows shown by the adapter, filled by getAllOilCard.
     */
    List<NewCardBean.DataBean.OilcardBean> listNew = new ArrayList<>();

    /**
     * Visibility follows totalCount, not beanList.size(); beanList must be non-null because addAll
     * reads it.
     */
    public void getAllOilCard(int totalCount, List<NewCardBean.DataBean.OilcardBean> beanList) {
        if (totalCount == 0) {
            recyclerView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
        // Clear and addAll keep the same list instance that is handed to the adapter.
        listNew.clear();
        listNew.addAll(beanList);
        myCardAdapter.setData(listNew);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregister runs only while this activity is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 登录成功后刷新油卡列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String message) {
        // Any other string posted on the bus is ignored here.
        if (message.equals("1002")) {
            myOilCardPresenter.getAllCards();
        }
    }

}

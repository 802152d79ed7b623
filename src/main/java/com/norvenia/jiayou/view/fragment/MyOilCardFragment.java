/*
 * Shows one saved oil card: its background by card type, its number, the holder name and whether
 * it is the default card. It forwards set-default and delete taps to an OnCardListener.
 * newInstance packs the card and its position into the arguments, and onCreateView inflates and
 * binds only once, reusing the same view on later calls and filling it through update().
 * resetBean() swaps in a new card and refills the views. Taps are throttled and reach the listener
 * only if setOnCardListener supplied one, and deletion first asks for confirmation in a dialog.
 */
package com.norvenia.jiayou.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.OilCardBean;
import com.norvenia.jiayou.common.OnCardListener;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MyOilCardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated view cached across onCreateView calls, so reading the arguments and binding happen
     * only on the first call.
     */
    private View fragmentView;
    /**
     * Card read from the arguments on first creation. The click handlers read this field at click
     * time, so after resetBean() they act on the new card.
     */
    private OilCardBean oilCardBean;
    RelativeLayout cardBgLayout;
    ImageView deleteView;
    TextView numberView;
    TextView nameView;
    LinearLayout defaultLayout;
    ImageView defaultView;

    private OnCardListener onCardListener;
    private boolean isReady;
    private boolean isLoaded;
    private int position;

    public MyOilCardFragment() {
    }

    /**
     * The card and position go into the arguments so the no-arg constructor can recreate the
     * fragment and still find them. OilCardBean must be Serializable for putSerializable.
     */
    public static MyOilCardFragment newInstance(OilCardBean oilCardBean, int position) {
        MyOilCardFragment fragment = new MyOilCardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardBean", oilCardBean);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (fragmentView == null) {
            oilCardBean = (OilCardBean) getArguments().getSerializable("cardBean");
            fragmentView = inflater.inflate(R.layout.view_my_oilcard, container, false);
            position = getArguments().getInt("position");
            ButterKnife.bind(this, fragmentView);

            update(oilCardBean);
        }
        // Set on every call, including when the cached view is reused, before lazyLoad() checks
        // it.
        isReady = true;
        lazyLoad();
        return fragmentView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isReady && isVisible && isLoaded) {

        }
    }

    private void update(final OilCardBean oilCardBean) {
        if (oilCardBean != null) {
            // type 1 selects one background drawable; every other value, including 2, gets the
            // other one.
            if (oilCardBean.type == 1) {
                cardBgLayout.setBackgroundResource(R.drawable.ic_sinopec_card);
            } else {
                cardBgLayout.setBackgroundResource(R.drawable.ic_petro_china_card);
            }
            numberView.setText(oilCardBean.card_no);
            // Prefixes the holder name with a label. A null name shows as the text null after the
            // label.
            nameView.setText("持卡人:" + oilCardBean.name);
            // is_default 0 leaves the default icon unselected; any other value, for example 1,
            // selects it.
            if (oilCardBean.is_default == 0) {
                defaultView.setSelected(false);
            } else {
                defaultView.setSelected(true);
            }
        }

        // throttleFirst passes the first tap and drops further taps within 500 ms, so a double tap
        // sends one request. This setup runs outside the null check, so it happens even when there
        // is no card.
        RxView.clicks(defaultLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onCardListener != null) {
                    // Passes the field, not the parameter, so the card most recently set by
                    // resetBean() is the one sent.
                    onCardListener.defaultCard(MyOilCardFragment.this.oilCardBean);
                }
            }
        });

        RxView.clicks(deleteView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Without a listener the tap does nothing, and no dialog is shown.
                if (onCardListener != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("提示");
                    builder.setMessage("你确定要删除该油卡吗?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only the positive button deletes. The listener field is read again
                            // at the moment the button is pressed.
                            onCardListener.deleteCard(MyOilCardFragment.this.oilCardBean);

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();

                }
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Must be called after onCreateView has bound the views, because update() writes to them.
     */
    public void resetBean(OilCardBean oilCardBean){
        this.oilCardBean = oilCardBean;
        update(oilCardBean);
    }

    public OnCardListener getOnCardListener() {
        return onCardListener;
    }

    public void setOnCardListener(OnCardListener onCardListener) {
        this.onCardListener = onCardListener;
    }
}

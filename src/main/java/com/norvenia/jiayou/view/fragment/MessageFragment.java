/*
 * Shows one category of messages as a paged list with pull-to-refresh and load-more. The owner
 * calls setType before the view is created, and initView then asks the presenter for page 1 of
 * that category. Refresh resets the shared page counter to 1 and load-more increments it. The JSON
 * reply is handed to set, which parses it, replaces or extends dataBeanList depending on the
 * current page, and passes the whole list to the adapter. Tapping an item marks it read and opens
 * its url.
 */
package com.norvenia.jiayou.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.MessageAdapter;
import com.norvenia.jiayou.bean.MessageBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.presenter.MessagePresenter;
import com.norvenia.jiayou.util.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseFragment {
    TextView tvEmpty;
    RecyclerView xrvCoupon;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Category sent with every presenter request and to the adapter; it stays 0 unless setType
     * runs before onCreateView.
     */
    private int type;
    private MessagePresenter presenter;
    /**
     * Page of the latest request; set reads it to choose between replacing and appending, so it
     * must still hold the requested page when the reply arrives.
     */
    private int page = 1;
    private MessageAdapter adapter;
    /**
     * Accumulates notices across pages; the item-click callback indexes into it by position.
     */
    List<MessageBean.DataBean.NoticeBean> dataBeanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmet_message, container, false);
        // Binding has to happen before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        presenter = new MessagePresenter();
        presenter.attachView(this);
        presenter.getAllMessage(type, page);
        xrvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(getContext());
        xrvCoupon.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getAllMessage(type, page);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                presenter.getAllMessage(type, page);
            }
        });
        adapter.setOnChangePackageListener(new OnChangePackageListener() {
            @Override
            public void changeId(int id) {
                // The callback's id is used as a position in dataBeanList, and the notice's own id
                // is what gets marked as read.
                presenter.messageIsRead(dataBeanList.get(id).getId());
                UIManager.showUrlWebView(getContext(), "", dataBeanList.get(id).url);
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set(String json) {
        // Both indicators are closed on every reply, whichever gesture started the request.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        MessageBean messageBean = new Gson().fromJson(json, MessageBean.class);
        List<MessageBean.DataBean.NoticeBean> beanList = messageBean.getData().getNotice();
        // A first page (initial load, refresh or resume) replaces the list and chooses between the
        // empty text and the list; later pages only append, so an empty later page leaves the
        // screen unchanged.
        if (page == 1) {
            dataBeanList.clear();
            dataBeanList.addAll(beanList);
            if (dataBeanList.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                xrvCoupon.setVisibility(View.GONE);
            }else{
                tvEmpty.setVisibility(View.GONE);
                xrvCoupon.setVisibility(View.VISIBLE);
            }
            adapter.setData(page, dataBeanList, type);
        } else {
            dataBeanList.addAll(beanList);
            adapter.setData(page, dataBeanList, type);
        }
        // The raw reply is also posted on the default EventBus for any subscriber of String
        // events.
        EventBus.getDefault().post(json);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, dropping pages that were loaded by
        // scrolling.
        page = 1;
        presenter.getAllMessage(type, page);
    }
}

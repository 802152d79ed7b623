/*
 * Shows one tab of paged coupons in a pull-to-refresh list. The tab index given to newInstance is
 * kept in the arguments, read back in onAttach, and sent to CouponPresenter as type+1 together
 * with the current page. The presenter reports back through setCoupon, which either replaces the
 * list (page 1) or appends to it, and toggles the empty text and the load-more state. The page
 * field is shared by the refresh and load-more listeners and by setCoupon, which reads it to
 * choose between replacing and appending.
 */
package com.norvenia.jiayou.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.CounponAdapter;
import com.norvenia.jiayou.bean.NewsCouponesBean;
import com.norvenia.jiayou.presenter.CouponPresenter;
import com.norvenia.jiayou.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment {
    View comm_toolbar;
    /**
     * Backing list handed to the adapter; it is cleared when page 1 arrives and grows on later
     * pages.
     */
    private List<NewsCouponesBean.DataBean.CouponBean> couponList=new ArrayList<>();
    SmartRefreshLayout smartRefreshLayout;
    private CounponAdapter couponAdapter;
    TextView tvEmpty;
    RecyclerView recyclerView;
/**
 * Current page; refresh resets it to 1 and load-more increments it before each request.
 */
int page=1;

    /**
     * Zero-based tab index; requests send type+1, so index 0 asks for type 1.
     */
    private int type;
    public static CouponFragment newInstance(int index) {
        CouponFragment f = new CouponFragment();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("type", index);
        f.setArguments(args);
        return f;
    }
    /**
     * Updates both the field and the stored argument, so a later onAttach reads back the new value
     * instead of the old one.
     */
    public void updateArguments(int type) {
        Bundle args = getArguments();
        this.type = type;
        if (args != null) {
            args.putInt("type", type);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.activity_coupon_list, container, false);
        ButterKnife.bind(this,view);
        comm_toolbar.setVisibility(View.GONE);
        initView();
        return view;
    }

    private void initView() {
        smartRefreshLayout.autoRefresh();
        final  CouponPresenter couponPresenter=new CouponPresenter();
        couponPresenter.attachView(this);
        // The first page-1 load is requested here directly; the listeners below handle later
        // refreshes and pages.
        couponPresenter.getCoupon(page,type+1);
        couponAdapter=new CounponAdapter(getContext());
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                couponPresenter.getCoupon(page,type+1);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                couponPresenter.getCoupon(page,type+1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(couponAdapter);

    }
    /**
     * Page 1 replaces the list and later pages append to it. An empty page 1 shows the empty text
     * and disables load-more. An empty later page disables load-more and shows a toast. A null
     * coupon list returns after both spinners are finished and leaves the list as it was.
     */
    public void setCoupon(NewsCouponesBean newsCouponesBean,int type) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();


        List<NewsCouponesBean.DataBean.CouponBean> couponBeanList=newsCouponesBean.getData().getCoupon();
        if (couponBeanList==null){
            return;
        }
        if (page==1){
            couponList.clear();
            if ( couponBeanList.size()==0){
                smartRefreshLayout.setEnableLoadMore(false);
                tvEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                // A page 1 with coupons turns load-more back on after an empty page ended it.
                smartRefreshLayout.setEnableLoadMore(true);
                tvEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                couponList.addAll(couponBeanList);
                couponAdapter.setNewDatas(couponList,page,type);

            }
            }else {
                 if ( couponBeanList.size()==0){
                smartRefreshLayout.setEnableLoadMore(false);
                     ToastUtils.showShort("当前没有更多数据");
                return;
            }else {
                    couponList.addAll(couponBeanList);
                     couponAdapter.setNewDatas(couponList,page,type);

            }

            }



    }

    public void setType(int type) {
        this.type=type;
    }
}

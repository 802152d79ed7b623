/*
 * Shows shop goods in a two-column grid that pages with pull-to-refresh and load-more. newInstance
 * puts class_id, type_id, sort and way in the arguments, and onAttach copies them into fields.
 * onCreateView binds the layout and calls initView, which attaches a ShopListPresenter and
 * requests page 1. Refresh resets page to 1 and load-more advances it before asking again.
 * setShopData and failed handle the results, using page to decide whether dataNewList is replaced
 * or extended, or whether page is stepped back.
 */
package com.norvenia.jiayou.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.ShopListBean;
import com.norvenia.jiayou.presenter.ShopListPresenter;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.MarkDetailActiviy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShopListFragment extends BaseFragment {

    ShopListPresenter presenter;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefrshlayout;
    View view;
    private MyShopAdapter myShopAdapter;
    private int class_id, type_id;
    private String sort;
    private String way;
    /**
     * page is the 1-based page of the latest request; setShopData and failed read it to tell a
     * refresh from a load-more.
     */
    int page;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Each call inflates a fresh view and runs initView, so every new view gets a new
         // presenter and requests page 1 again.
         view=inflater.inflate(R.layout.shop_fragment,container,false);
         ButterKnife.bind(this,view);
         initView();
         return view;
    }

    public static ShopListFragment newInstance(int class_id,int type_id, String sort, String way) {
        ShopListFragment fragment=new ShopListFragment();
        Bundle bundle;
        bundle = new Bundle();
        bundle.putInt("class_id", class_id);
        bundle.putInt("type_id", type_id);
        bundle.putString("sort", sort);
        bundle.putString("way", way);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments=this.getArguments();
        if (arguments != null){
            class_id =arguments.getInt("class_id",0);
            type_id =arguments.getInt("type_id",0);
            sort =arguments.getString("sort");
            way =arguments.getString("way");
        }

    }

    /**
     * This is the one list the adapter holds by reference: page 1 clears and refills it in place,
     * and later pages append to it.
     */
    List<ShopListBean.DataBean.ListBean> dataNewList=new ArrayList<>();
    private void initView() {
        presenter = new ShopListPresenter();
            presenter.attachView(this);
        page=1;
        presenter.getShopList(type_id,1,sort,way);
        smartRefrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                page=1;
                presenter.getShopList(type_id,page,sort,way);

            }
        });
        smartRefrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request, so the result handler sees the page the
                // result belongs to.
                page++;
                presenter.getShopList(type_id,page,sort,way);

            }
        });
        myShopAdapter = new MyShopAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(myShopAdapter);
    }

    public void setShopData(ShopListBean shopListBean) {
        // Both spinners are stopped first, whichever gesture started the request. For example,
        // page 1 with 10 items fills the list with 10 and enables load-more, page 2 with 10 more
        // makes 20, and an empty page 3 switches load-more off and keeps the 20.
        smartRefrshlayout.finishRefresh();
        smartRefrshlayout.finishLoadMore();
        // Expects the response to carry data with a non-null list. Page 1 with an empty list just
        // shows an empty grid.
        List<ShopListBean.DataBean.ListBean> list = shopListBean.getData().getList();
        if (page == 1) {
            dataNewList.clear();
            dataNewList.addAll(list);
            smartRefrshlayout.setEnableLoadMore(true);
            myShopAdapter.setData(dataNewList, page);
        } else {
            // An empty later page is taken as the end: load-more is switched off (until page 1
            // comes again) and the adapter is left unchanged.
            if (list.size() == 0) {
                smartRefrshlayout.setEnableLoadMore(false);
                return;
            }
            dataNewList.addAll(list);
            myShopAdapter.setData(dataNewList, page);
        }

    }
    /**
     * Shows the same short refresh-failed toast for a failed refresh and a failed load-more.
     */
    public void failed() {
        ToastUtils.showShort("刷新失败");
        // A failed later page is asked for again by the next load-more.
        if (page > 1) {
            page--;
        }
        // Both spinners are stopped here; the null check covers a call after the views are
        // unbound.
        if (smartRefrshlayout != null) {
            smartRefrshlayout.finishRefresh();
            smartRefrshlayout.finishLoadMore();
        }
    }


    private class MyShopAdapter extends RecyclerView.Adapter {
        /**
         * Null until the first setData call; until then getItemCount returns 0.
         */
        private List<ShopListBean.DataBean.ListBean> dataNewList;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyShopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyShopViewHolder myShopViewHolder = (MyShopViewHolder) holder;
             Glide.with(getContext()).load(dataNewList.get(position).getThumb()).centerCrop().into(myShopViewHolder.ivShop);
            // The selling price and the market price are both prefixed with the ¥ sign, and the
            // market price is drawn struck through.
            myShopViewHolder.tvPriceOne.setText("¥" + dataNewList.get(position).getSell_price());
            myShopViewHolder.tvName.setText(dataNewList.get(position).getGoods_name());
            myShopViewHolder.tvPriceTwo.setText("¥" + dataNewList.get(position).getMarket_price());
            // setFlags replaces all of the paint's flags with strike-through alone rather than
            // adding it.
            myShopViewHolder.tvPriceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            myShopViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getContext(), MarkDetailActiviy.class);
                    // The goods id goes to MarkDetailActiviy as the id extra; position is the one
                    // captured when this row was bound.
                    intent.putExtra("id", dataNewList.get(position).getId());
                    getContext().startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return dataNewList == null ? 0 : dataNewList.size();
        }

        /**
         * pageNo 1 redraws everything; other pages (appended to the same list) announce the rows as
         * changed too.
         */
        public void setData(List<ShopListBean.DataBean.ListBean> data, int pageNo) {
            // The list is kept by reference, so later appends to the fragment's list show up here
            // once the adapter is notified.
            dataNewList = data;
            if (pageNo == 1) {
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();

            }
        }

        private class MyShopViewHolder extends RecyclerView.ViewHolder {
            ImageView ivShop;
            TextView tvPriceOne;
            TextView tvPriceTwo;
            TextView tvName;

            public MyShopViewHolder(View itemView) {
                super(itemView);
                ivShop = itemView.findViewById(R.id.iv_shop);
                tvPriceOne = itemView.findViewById(R.id.tv_price_one);
                tvPriceTwo = itemView.findViewById(R.id.tv_price_two);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Updates the query fields and, when arguments exist, the arguments bundle, so a later
     * onAttach reads the new values back. No request is made here; the next refresh or load-more
     * uses the new type_id, sort and way.
     */
    public void updateArguments(int class_id, int type_id, String sort, String way) {
        Bundle arguments =this.getArguments();
        this.class_id=class_id;
        this.type_id=type_id;
        this.sort=sort;
        this.way=way;
        if (arguments != null){
            arguments.putInt("class_id", class_id);
            arguments.putInt("type_id", type_id);
            arguments.putString("sort", sort);
            arguments.putString("way", way);
        }
    }
}

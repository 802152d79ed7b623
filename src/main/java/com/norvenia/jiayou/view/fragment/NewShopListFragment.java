/*
 * Shows a paged two-column grid of goods for one shop and opens a detail screen when an item is
 * tapped. setShopId must be called before the view is created, because init() passes shopId to
 * NewShopListPresenter for page 1 right after binding. Each time scrolling stops, the page number
 * rises and the next page is requested. setData() takes a page of results, appends it to
 * dataNewList, switches between the grid and the empty message, and hands the whole list to the
 * inner adapter.
 */
package com.norvenia.jiayou.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.norvenia.jiayou.bean.NewsShopListBean;
import com.norvenia.jiayou.presenter.NewShopListPresenter;
import com.norvenia.jiayou.view.activity.MarkDetailActiviy;

import java.util.ArrayList;
import java.util.List;

public class NewShopListFragment extends BaseFragment {
    private View fragmentView;
    RecyclerView recyclerView;
    MyShopAdapter myShopAdapter;

    /**
     * Page to request next. It starts at 1 and is raised in the scroll listener before each later
     * request.
     */
    int page = 1;
    /**
     * Gathers the items from every page. The adapter is given this same list, so it grows across
     * calls.
     */
    List<NewsShopListBean.DataBean.ListBean> dataNewList = new ArrayList<>();
    TextView tv;
    TextView tvEmpty;


    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    private String shopId;
    /**
     * Replaced on each setData() call with the total from that result.
     */
    private int count;//总条数


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.new_shop_list, container, false);
            ButterKnife.bind(this, fragmentView);

            init();
        }
        return fragmentView;
    }

    private void init() {
        final NewShopListPresenter presenter = new NewShopListPresenter();
        // The view is attached before the first getList call.
        presenter.attachView(NewShopListFragment.this);
        presenter.getList(page, shopId);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs each time scrolling comes to rest. For example, three stops after the first
                // load request pages 2, 3 and 4, and tv is made visible before each request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    page++;
                    tv.setVisibility(View.VISIBLE);
                    presenter.getList(page, shopId);
                }
            }
        });
        // Created after the listener is registered; setData() needs it to be non-null.
        myShopAdapter = new MyShopAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(myShopAdapter);
    }

    public void setData(NewsShopListBean.DataBean bean) {
        count = bean.getCount();
        List<NewsShopListBean.DataBean.ListBean> list = bean.getList();
        // Appends without clearing, so items from earlier pages stay. The result's list must not
        // be null.
        dataNewList.addAll(list);
        // The empty message appears only when no page so far has returned any items.
        if (dataNewList.size() == 0){
            tvEmpty.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }else {
            tv.setVisibility(View.VISIBLE);
            tv.setText("正在加载...");
            tv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // new Handler() uses the calling thread's looper, so setData must run on a thread that has
        // one, normally the main thread. After one second the tv text is set again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.setText("正在加载...");
            }
        }, 1000);
        // Passes the shared list and the current page; both branches of the adapter's setData
        // redraw the whole grid.
        myShopAdapter.setData(dataNewList, page);
    }

    private class MyShopAdapter extends RecyclerView.Adapter {
        private List<NewsShopListBean.DataBean.ListBean> dataNewList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyShopViewHolder((LayoutInflater.from(parent.getContext())).inflate(R.layout.shop_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyShopViewHolder myShopViewHolder = (MyShopViewHolder) holder;
            // Glide loads the thumbnail for the fragment's context and center-crops it to fill the
            // cell.
            Glide.with(getContext()).load(dataNewList.get(position).getThumb()).centerCrop().into(myShopViewHolder.ivShop);
            myShopViewHolder.tvPriceOne.setText("¥" + dataNewList.get(position).getSell_price());
            myShopViewHolder.tvName.setText(dataNewList.get(position).getGoods_name());
            myShopViewHolder.tvPriceTwo.setText("已售" + dataNewList.get(position).getVirtual_sales() + "件");
            myShopViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), MarkDetailActiviy.class);
                    // position is captured when the row is bound, so a tap opens the item that was
                    // at that index at bind time.
                    intent.putExtra("id", dataNewList.get(position).getId());
                    getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until setData first supplies a list.
            return dataNewList == null ? 0 : dataNewList.size();
        }

        public void setData(List<NewsShopListBean.DataBean.ListBean> listBeanList, final int page) {
            this.dataNewList = listBeanList;
            if (page == 1) {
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
                // Views are found once per holder and reused when rows are recycled.
                ivShop = (ImageView) itemView.findViewById(R.id.iv_shop);
                tvPriceOne = (TextView) itemView.findViewById(R.id.tv_price_one);
                tvPriceTwo = (TextView) itemView.findViewById(R.id.tv_price_two);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);


            }
        }
    }
}

/*
 * Shows a paged, sortable list of goods matching a search term that arrives in the launching
 * intent under "search". Every query goes through SearchGoodsPresenter.searchGoods with the shared
 * page counter, the sort field and direction picked by changePosition, and the current term. The
 * search icon, pull-to-refresh and a sort choice reset page to 1, while load-more increments it.
 * setData then either replaces or extends the held list according to page and hands it to
 * SearchGoodsAdapter. The sort dropdown is a PopupWindow holding MyListTestAdapter, which reports
 * the tapped row back through the OnChangePackageListener implemented here as changeId.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.SearchGoodsBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.presenter.SearchGoodsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity implements OnChangePackageListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefrshlayout)
    SmartRefreshLayout smartRefrshlayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Row labels of the sort dropdown; MyListTestAdapter shows one row per entry, and the index of
     * the tapped row becomes changePosition.
     */
    String[]stringsNames=new String[]{"默认排序","价格由高到低","价格由低到高"};
    /**
     * Parallel to stringsNames and orderWay: index 0 sends an empty sort field and direction, 1
     * sorts sell_price descending and 2 ascending. All three arrays must keep the same length,
     * since changePosition indexes each of them.
     */
    String[]orderSort=new String[]{"","sell_price","sell_price"};
    String[]orderWay=new String[]{"","desc","asc"};

    private PopupWindow popupWindow;
    private SearchGoodsPresenter presenter;
    private String search;
    /**
     * Page number of the latest request; every request path shares it, and setData reads it to
     * decide between replacing and appending.
     */
    int page=1;
    private SearchGoodsAdapter searchGoodsAdapter;
    /**
     * Index into the three sort arrays; 0 until the user picks a sort, then reused by later
     * refresh and load-more requests.
     */
    int changePosition=0;
    /**
     * Rows of every page loaded so far for the current term and sort; SearchGoodsAdapter is handed
     * this same list object.
     */
    public List<SearchGoodsBean.DataBean.ListBean>listAllGoods=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        //获取数据
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, and that value is then shown and
        // sent as the term.
        search = intent.getStringExtra("search");
        etName.setText(search);
        presenter =new SearchGoodsPresenter();
        presenter.attachView(this);
        // First request: page 1 with index 0's empty sort field and direction, for the term from
        // the intent.
        presenter.searchGoods(page,orderSort[0],orderWay[0],search);
        ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchGoodsAdapter = new SearchGoodsAdapter();
        recyclerView.setAdapter(searchGoodsAdapter);
        smartRefrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    page=1;
                    presenter.searchGoods(page,orderSort[changePosition],orderWay[changePosition],search);
            }
        });
        smartRefrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // Asks for the following page with the current sort; since page is then above
                    // 1, setData appends its rows. Example: after pages 1 and 2, this requests
                    // page 3.
                    page++;
                    presenter.searchGoods(page,orderSort[changePosition],orderWay[changePosition],search);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The term is re-read from the text field only here, trimmed; refresh and
                // load-more reuse the last stored value.
                search = etName.getText().toString().trim();
                // A new term starts again from page 1, as autoRefresh's onRefresh does.
                page=1;
                smartRefrshlayout.autoRefresh();
                presenter.searchGoods(page,orderSort[changePosition],orderWay[changePosition],search);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });

    }

    /**
     * Builds a new full-width dropdown below view on every tap of the sort icon, with a fresh
     * MyListTestAdapter wired to changeId; the popupWindow field keeps the latest one so changeId
     * can dismiss it.
     */
    private void showPop(View view) {
        //1.创建PopWindow显示的布局
        View popView = View.inflate(this, R.layout.pop_layout, null);
        //2.实例化PopupWindow

        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        popupWindow.showAsDropDown(view);
        //3.设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        //4.设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        RecyclerView listView = popView.findViewById(R.id.lv);
        listView.setLayoutManager(new LinearLayoutManager(this));
        MyListTestAdapter adapter = new MyListTestAdapter();
        listView.setAdapter(adapter);
        adapter.setOnChangePackageListener(this);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.i("room", "onTouchEventxx");
            }
        });

        //位置
        popupWindow.showAsDropDown(view);
    }


    @Override
    public void changeId(int i) {
        changePosition=i;
        // A new sort starts again from page 1, as autoRefresh's onRefresh does.
        page=1;
        smartRefrshlayout.autoRefresh();
        presenter.searchGoods(page,orderSort[changePosition],orderWay[changePosition],search);
        tvSort.setText(stringsNames[i]);
        popupWindow.dismiss();
    }

    /**
     * Applies one page of results. Both refresh and load-more indicators are finished first, so
     * either kind of request ends its spinner. On page 1 with count 0 the empty-result text
     * replaces the list and the held rows are left as they were; otherwise page 1 replaces the
     * held rows and any later page is appended. Example: page 1 with 10 rows then page 2 with 10
     * leaves 20 rows.
     */
    public void setData(SearchGoodsBean.DataBean dataBean) {
        smartRefrshlayout.finishRefresh();
        smartRefrshlayout.finishLoadMore();
        List<SearchGoodsBean.DataBean.ListBean> list = dataBean.getList();
        if (page==1){
            if (dataBean.getCount()==0){
                tvSearch.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                listAllGoods.clear();
                listAllGoods.addAll(list);
                recyclerView.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.GONE);
                searchGoodsAdapter.setData(listAllGoods,page);
            }
        }else {
            listAllGoods.addAll(list);
            searchGoodsAdapter.setData(listAllGoods,page);
        }
    }
    /**
     * Renders the list passed in by setData; it keeps a reference to it, so rows the activity
     * appends show up on the next notify.
     */
    class SearchGoodsAdapter extends RecyclerView.Adapter{
        private List<SearchGoodsBean.DataBean.ListBean> listAllGoods;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new SearchViewHolder(View.inflate(SearchGoodsActivity.this, R.layout.search_gooods_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            SearchViewHolder holder=(SearchViewHolder)viewHolder;
            Glide.with(SearchGoodsActivity.this).load(listAllGoods.get(i).getThumb()).into(holder.iv);
            holder.tvName.setText(listAllGoods.get(i).getGoods_name());
            holder.tvSellNumber.setText(listAllGoods.get(i).getVirtual_sales()+"人付款");
            holder.tvOrginPrice.setText("¥"+listAllGoods.get(i).getSell_price());
            holder.tvSellPrice.setText("¥"+listAllGoods.get(i).getMarket_price());
            // setFlags replaces every flag the paint had, so anti-aliasing is set again together
            // with the strike-through on the market price.
            holder.tvSellPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with the item's id under the "id" extra; i is the
                    // position captured when the row was bound.
                    Intent intent = new Intent(SearchGoodsActivity.this, MarkDetailActiviy.class);
                    intent.putExtra("id",listAllGoods.get(i).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero rows until setData first supplies a list.
            return this.listAllGoods==null?0:listAllGoods.size();
        }
        public void setData(List<SearchGoodsBean.DataBean.ListBean> list,int page){
            this.listAllGoods=list;
            if (page==1){
                notifyDataSetChanged();
            }else {
                notifyDataSetChanged();
            }

        }
        private class SearchViewHolder extends RecyclerView.ViewHolder{
            ImageView iv;
            TextView tvName;
            TextView tvSellNumber;
            TextView tvOrginPrice;
            TextView tvSellPrice;
            public SearchViewHolder(View itemView) {
                super(itemView);
                this.iv = itemView.findViewById(R.id.iv);
                this.tvName = itemView.findViewById(R.id.tv_name);
                this.tvSellNumber = itemView.findViewById(R.id.tv_sell_number);
                this.tvOrginPrice = itemView.findViewById(R.id.tv_orgin_price);
                this.tvSellPrice = itemView.findViewById(R.id.tv_sell_price);
            }
        }
    }
    public class MyListTestAdapter extends RecyclerView.Adapter {

        /**
         * Index of the last bound or tapped row; a tap redraws every row and then passes it to the
         * listener.
         */
        int chooseId = 0;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            return new MyListTestViewHolder(layoutInflater.inflate(R.layout.mylist_item, viewGroup, false));
        }

        private OnChangePackageListener onChangePackageListener;

        public void setOnChangePackageListener(OnChangePackageListener onChangePackageListener) {
            this.onChangePackageListener = onChangePackageListener;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            //获取第i个数据给view
            chooseId = i;
            MyListTestViewHolder holder = (MyListTestViewHolder) viewHolder;
            final int position = i;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseId = position;
                    notifyDataSetChanged();
                    // The listener is optional; without one a tap only redraws the rows.
                    if (onChangePackageListener != null) {
                        onChangePackageListener.changeId(chooseId);
                    }
                }
            });
            holder.tvName.setText(stringsNames[i]);
        }

        @Override
        public int getItemCount() {
            // One row per sort label, so positions line up with the sort arrays indexed in
            // changeId.
            return stringsNames.length;
        }

        private class MyListTestViewHolder extends RecyclerView.ViewHolder {
            ImageView ivChoose;
            TextView tvName;

            public MyListTestViewHolder(View itemView) {
                super(itemView);
                this.tvName = itemView.findViewById(R.id.tv_name);
                this.ivChoose = itemView.findViewById(R.id.iv_choose);
            }
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of shop orders for one status value, asking
 * ShopOrderPresenter for pages and letting success and failed update the list and the refresh
 * indicators from each result. The status comes from the fragment arguments in onAttach or from
 * updateArguments, and page records which page the latest request asked for. Every reload path
 * (first load, pull-down, resume, deletion, receipt confirmation) sets page to 1 so the next
 * success replaces the list, while load-more raises it so success appends. The inner adapter draws
 * each order, picks its action buttons from the order status, and sends clicks to the presenter, a
 * payment screen or a detail screen.
 */
package com.norvenia.jiayou.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.ShopOrderListBean;
import com.norvenia.jiayou.presenter.ShopOrderPresenter;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.CommomDialog;
import com.norvenia.jiayou.view.activity.NewsPayActivity;
import com.norvenia.jiayou.view.activity.ShopOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderListFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefrshlayout)
    SmartRefreshLayout smartRefrshlayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Created in initView and null before it, which deletSuccess, shouhuo and onResume check.
     */
    ShopOrderPresenter presenter;
    /**
     * Passed unchanged to every getShopOrder call; onAttach reads it from the arguments before
     * initView makes the first request.
     */
    private String status;

    /**
     * Owned by the fragment; setData hands the adapter this same list, so adding here and then
     * notifying is what changes the rows.
     */
    List<ShopOrderListBean.DataBeanX.DataBean> shopOrderList = new ArrayList();
    /**
     * Page number of the latest request: 1 tells success to replace the list, anything higher
     * tells it to append.
     */
    private int page;

    /**
     * Status goes into the arguments rather than a field so that a recreated fragment still gets
     * it in onAttach.
     */
    public static Fragment newInstance(String status) {
        ShopOrderListFragment fragment = new ShopOrderListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_order_fragment, container, false);
        // Binding must come before initView, which uses smartRefrshlayout and recyclerView right
        // away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        presenter = new ShopOrderPresenter();
        presenter.attachView(this);
        page = 1;
        presenter.getShopOrder(status, 1);
        smartRefrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resetting to 1 makes the next success clear and replace the list instead of
                // appending.
                page = 1;
                presenter.getShopOrder(status, page);
            }
        });
        smartRefrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request is sent; if it fails, failed lowers it again, so page
                // 2 failing leaves page at 1 and the next load-more asks for 2 again.
                page++;
                presenter.getShopOrder(status, page);
            }
        });
        myShopOrderAdapter = new MyShopOrderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myShopOrderAdapter);
    }


    /**
     * Changes the status for later requests only and does not reload by itself; arguments are null
     * when the fragment was built without newInstance, so then only the field changes.
     */
    public void updateArguments(String status) {
        Bundle args = getArguments();
        this.status = status;
        if (args != null) {
            args.putString("status", status);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            status = args.getString("status");
        }
    }

    /**
     * Both indicators are finished because nothing records whether a refresh or a load-more
     * started the request. A failed later page is asked for again by the next load-more.
     */
    public void failed() {
        // Keeps page at 1 or more: a failed page 3 goes back to 2, a failed page 1 stays 1.
        if (page > 1) {
            page--;
        }
        smartRefrshlayout.finishRefresh();
        smartRefrshlayout.finishLoadMore();
    }

    public void success(ShopOrderListBean listBean) {
        smartRefrshlayout.finishRefresh();
        smartRefrshlayout.finishLoadMore();
        List<ShopOrderListBean.DataBeanX.DataBean> data = listBean.getData().getData();
        // Page 1 with no items only swaps the views to the empty message; the list and adapter
        // keep whatever they held.
        if (page == 1) {
            if (data.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                shopOrderList.clear();
                shopOrderList.addAll(data);
                smartRefrshlayout.setEnableLoadMore(true);
                tvEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Passes the shared list, not a copy, so the adapter sees every later addAll.
                myShopOrderAdapter.setData(shopOrderList, page);
            }
        } else {
            // A later page with no items disables load-more. A page 1 with items turns it back
            // on.
            if (data.size() == 0) {
                ToastUtils.showShort("没有更多数据");
                smartRefrshlayout.setEnableLoadMore(false);
            } else {
                shopOrderList.addAll(data);
                myShopOrderAdapter.setData(shopOrderList, page);
            }

        }
    }

    /**
     * Reads the list reference handed over by setData and uses the fragment's presenter and
     * context for clicks and image loading.
     */
    class MyShopOrderAdapter extends RecyclerView.Adapter {


        private List<ShopOrderListBean.DataBeanX.DataBean> shopOrderList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyShopOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // The cast holds because onCreateViewHolder only creates MyShopOrderViewHolder.
            final MyShopOrderViewHolder myShopOrderViewHolder = (MyShopOrderViewHolder) viewHolder;
            myShopOrderViewHolder.tvStatus.setText(shopOrderList.get(position).getOrder_text());
            myShopOrderViewHolder.tvName.setText(shopOrderList.get(position).getGoods().getGoods_name());
            myShopOrderViewHolder.tvNumber.setText("X" + shopOrderList.get(position).getGoods().getNum());
            myShopOrderViewHolder.tvSkui.setText(shopOrderList.get(position).getGoods().getSku_name());
            myShopOrderViewHolder.tvPrice.setText(shopOrderList.get(position).getGoods().getSku_price());
            // Builds the summary from the goods count and the goods amount; e.g. num 2 and amount
            // 30 gives "共2件商品 合计:30".
            myShopOrderViewHolder.tvTotal.setText("共" + shopOrderList.get(position).getGoods().getNum() + "件商品 合计:" + shopOrderList.get(position).getGoods().getAmount());
            // Status 2 (待收货) shows only the confirm button. Statuses -1, 1 and 3 hide the whole
            // action row. Any other value shows pay and cancel.
            if (shopOrderList.get(position).getOrder_status() == 2) {
                myShopOrderViewHolder.rls.setVisibility(View.VISIBLE);
                myShopOrderViewHolder.tvSure.setVisibility(View.VISIBLE);
                myShopOrderViewHolder.tvSure.setText("确认收货");
                // Cancel is hidden explicitly because a recycled row may still show it from an
                // unpaid order.
                myShopOrderViewHolder.tvCancel.setVisibility(View.GONE);
                myShopOrderViewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound; after the reply, shouhuo
                        // reloads from page 1.
                        presenter.shouhuo(shopOrderList.get(position).getId());
                    }
                });
            } else if (shopOrderList.get(position).getOrder_status() == -1) {
                myShopOrderViewHolder.rls.setVisibility(View.GONE);
            } else if (shopOrderList.get(position).getOrder_status() == 3) {
                myShopOrderViewHolder.rls.setVisibility(View.GONE);
            } else if (shopOrderList.get(position).getOrder_status() == 1) {
                myShopOrderViewHolder.rls.setVisibility(View.GONE);
            } else {
                myShopOrderViewHolder.rls.setVisibility(View.VISIBLE);
                myShopOrderViewHolder.tvSure.setText("立即付款");
                myShopOrderViewHolder.tvCancel.setVisibility(View.VISIBLE);
                myShopOrderViewHolder.tvCancel.setText("取消订单");
                myShopOrderViewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a confirmed choice asks the presenter to delete; both choices close
                        // the dialog, and deletSuccess later reloads page 1.
                        final CommomDialog dialog = new CommomDialog(getContext(), R.style.dialog, "你确定取消该订单?", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    presenter.deletOrder(shopOrderList.get(position).getId());
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }, View.VISIBLE).setTitle("提示");
                        dialog.show();
                    }
                });
                myShopOrderViewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the unpaid order to the payment screen; numbers, total and
                        // order_id are turned into strings by concatenating with an empty string,
                        // while order_amount and original_price go as returned.
                        Intent intent = new Intent(getContext(), NewsPayActivity.class);
                        intent.putExtra("numbers", "" + shopOrderList.get(position).getGoods().getNum());
                        intent.putExtra("typeName", 2);
                        intent.putExtra("oil_type", "market");
                        intent.putExtra("original_price", shopOrderList.get(position).original_price);
                        intent.putExtra("order_amount", shopOrderList.get(position).getOrder_amount());
                        intent.putExtra("type", shopOrderList.get(position).getGoods().getGoods_name());
                        intent.putExtra("total", "" + shopOrderList.get(position).getGoods().getAmount());
                        intent.putExtra("order_id", "" + shopOrderList.get(position).getId());
                        intent.putExtra("order_no", shopOrderList.get(position).order_sn);
                        intent.putExtra("username", shopOrderList.get(position).username);
                        intent.putExtra("address", shopOrderList.get(position).address);
                        startActivity(intent);
                    }
                });

            }
            // oil_card orders load the image as a bitmap into ivs and hide iv; every other type
            // loads into iv and hides ivs, so exactly one image view shows per row.
            if (shopOrderList.get(position).order_type.equals("oil_card")) {
                myShopOrderViewHolder.ivs.setVisibility(View.VISIBLE);
                myShopOrderViewHolder.iv.setVisibility(View.GONE);
                Glide.with(getContext()).load(shopOrderList.get(position).getGoods().getImage()).asBitmap().into(myShopOrderViewHolder.ivs);
            } else {
                myShopOrderViewHolder.ivs.setVisibility(View.GONE);
                myShopOrderViewHolder.iv.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(shopOrderList.get(position).getGoods().getImage()).into(myShopOrderViewHolder.iv);

            }
            // Any tap on the row opens the detail screen with the order id as returned by getId,
            // unlike the payment intent, which sends it as a string.
            myShopOrderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(),ShopOrderDetailActivity.class);
                    intent.putExtra("order_id", shopOrderList.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The null check covers layout passes that happen before the first setData.
            return shopOrderList == null ? 0 : shopOrderList.size();
        }

        /**
         * Keeps the given reference and redraws all rows whatever page is passed.
         */
        public void setData(List<ShopOrderListBean.DataBeanX.DataBean> shopOrderList, int page) {
            this.shopOrderList = shopOrderList;
            if (page == 1) {
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }

        }


        /**
         * Looks each view up once per inflated row so binding only sets values.
         */
        private class MyShopOrderViewHolder extends RecyclerView.ViewHolder {
            TextView tvStatus;
            TextView tvName;
            TextView tvPrice;
            TextView tvSkui;
            TextView tvNumber;
            TextView tvTotal;
            TextView tvSure;
            ImageView iv;
            TextView tvCancel;
            View rls;
            ImageView ivs;

            public MyShopOrderViewHolder(View itemView) {
                super(itemView);
                tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvSkui = (TextView) itemView.findViewById(R.id.tv_skui);
                tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
                tvTotal = (TextView) itemView.findViewById(R.id.tv_total);
                tvSure = (TextView) itemView.findViewById(R.id.tv_sure);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                tvCancel = (TextView) itemView.findViewById(R.id.tv_cancel);
                // Held as a plain View because only its visibility changes.
                rls = itemView.findViewById(R.id.rls);
                ivs = (ImageView) itemView.findViewById(R.id.ivs);
            }
        }
    }


    /**
     * Assigned in initView; success and setData calls rely on it being set before the first
     * response.
     */
    private MyShopOrderAdapter myShopOrderAdapter;


    /**
     * Goes back to page 1 after a deletion, so the list is replaced rather than appended.
     */
    public void deletSuccess() {
        // Skipped before initView has created the presenter; otherwise it reloads from page 1 with
        // the current status.
        if (presenter != null) {
            page = 1;
            presenter.getShopOrder(status, page);
        }
    }

    /**
     * Reloads from page 1 after the presenter reports a receipt confirmation, so the list is
     * replaced with fresh data.
     */
    public void shouhuo() {
        if (presenter != null) {
            page = 1;
            // Passes the literal 1, which matches page as just set.
            presenter.getShopOrder(status, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard covers a resume before initView has created the presenter. Otherwise it
        // reloads from page 1, which replaces the list.
        if (presenter != null) {
            page = 1;
            presenter.getShopOrder(status, page);
        }
    }
}

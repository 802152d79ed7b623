/*
 * Shows one paged, pull-to-refresh list of orders for a given status and type. Type "3" uses
 * presenter.getShopOrder, the listAllShopOrder list and NewMyShopAdapter; any other type uses
 * presenter.getOrder, shopOrderList and MyShopOrderAdapter. status and type are copied from the
 * arguments bundle in onAttach and must be set before onCreateView, because initView reads type at
 * once. setData, setShopData and failed take request results and share the page counter: page 1
 * replaces the held list and later pages append to it. Row buttons either confirm through a
 * CommomDialog, then refresh and call presenter.getValueAndKey, or open payment, detail,
 * repurchase or web screens.
 */
package com.norvenia.jiayou.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewOrderListBean;
import com.norvenia.jiayou.bean.NewShopOrderListBean;
import com.norvenia.jiayou.presenter.NewNumberOrderPresenter;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.view.CommomDialog;
import com.norvenia.jiayou.view.activity.MarkActivity;
import com.norvenia.jiayou.view.activity.MoreNewsOrderDetailActivity;
import com.norvenia.jiayou.view.activity.NewRechargeActivity;
import com.norvenia.jiayou.view.activity.NewsPayActivity;
import com.norvenia.jiayou.view.activity.PhoneChargeActivity;
import com.norvenia.jiayou.view.activity.ShopOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts both adapters as inner classes, so their row listeners read this fragment's type,
 * presenter, smartRefrshlayout and getContext() directly.
 */
public class NewNumberOrderFragement extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefrshlayout)
    SmartRefreshLayout smartRefrshlayout;

    /**
     * Null until initView runs. onResume tests it to tell whether the view has been built yet.
     */
    NewNumberOrderPresenter presenter;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * 1-based number of the page most recently requested. initView, refresh, onResume and
     * finshOrdr set it to 1, load-more raises it and failed lowers it. setData and setShopData
     * read it when a reply arrives to choose between replacing and appending, so it must still
     * hold the requested page at that moment.
     */
    private int page;
    /**
     * Rows gathered so far for non-shop types. After setData the adapter holds this same list
     * object, so clear and addAll here change what it shows. Each change is followed by an adapter
     * setData so that notifyDataSetChanged runs.
     */
    List<NewOrderListBean.DataBean.ListBean> shopOrderList = new ArrayList<>();
    /**
     * Passed unchanged to both presenter requests as the list filter.
     */
    private String status;
    /**
     * Compared with "3" to choose the shop path. The pay and repurchase buttons in
     * MyShopOrderAdapter also pass it to Integer.parseInt, which throws NumberFormatException
     * unless it is numeric text such as "1" or "2".
     */
    private String type;
    private MyShopOrderAdapter myShopOrderAdapter;
    /**
     * Rows gathered so far for type "3". It plays the same role for NewMyShopAdapter as
     * shopOrderList does for MyShopOrderAdapter.
     */
    List<NewShopOrderListBean.DataBean.ListBean> listAllShopOrder = new ArrayList<>();
    private NewMyShopAdapter newMyShopAdapter;

    public NewNumberOrderFragement() {

    }

    /**
     * Stores both values only in the arguments bundle; onAttach copies them into the fields. For
     * example, newInstance("1", "3") gives a shop-order list filtered by status "1".
     */
    public static Fragment newInstance(String status, String type) {
        NewNumberOrderFragement newNumberOrderFragement = new NewNumberOrderFragement();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("type", type);
        newNumberOrderFragement.setArguments(args);
        return newNumberOrderFragement;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before initView, because initView uses the bound recyclerView and
        // smartRefrshlayout.
        View view = inflater.inflate(R.layout.shop_order_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Creates and attaches the presenter, requests page 1, wires the refresh and load-more
     * listeners, and attaches the adapter for this type. Both adapters are created, but only the
     * one chosen here is shown, so a later change of type does not switch row layouts.
     */
    private void initView() {
        presenter = new NewNumberOrderPresenter();
        presenter.attachView(this);
        page = 1;
        // type has to be non-null here. It comes from the "type" argument read in onAttach.
        if (type.equals("3")) {
            presenter.getShopOrder(page, status);
        } else {
            // getOrder takes the page as a String, built here as page + "", while getShopOrder
            // takes an int.
            presenter.getOrder(page + "", type, status);
        }
        smartRefrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply take the replace branch, which clears the rows
                // held so far.
                page = 1;
                if (type.equals("3")) {
                    presenter.getShopOrder(page, status);
                } else {
                    presenter.getOrder(page + "", type, status);
                }
            }
        });
        smartRefrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout refreshLayout) {
                // page is raised before the request, so the reply takes the append branch. A
                // failed load lowers it again (failed()).
                page++;
                if (type.equals("3")) {
                    presenter.getShopOrder(page, status);
                } else {
                    presenter.getOrder(page + "", type, status);
                }
            }
        });
        myShopOrderAdapter = new MyShopOrderAdapter();
        newMyShopAdapter = new NewMyShopAdapter();
        // Both adapters draw into one vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (type.equals("3")) {
            recyclerView.setAdapter(newMyShopAdapter);
        } else {

            recyclerView.setAdapter(myShopOrderAdapter);
        }
    }

    /**
     * Changes the fields and, when a bundle exists, the bundle too, so a later onAttach reads the
     * same values. No request is made here: the new values take effect at the next refresh,
     * load-more, resume or reload.
     */
    public void updateArguments(String status, String type) {
        Bundle args = getArguments();
        this.status = status;
        this.type = type;
        if (args != null) {
            args.putString("status", status);
            args.putString("type", type);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so status and type are in place when initView reads
        // them. With no arguments both fields stay as they were, which is null on a new instance.
        Bundle args = getArguments();
        if (args != null) {
            this.status = args.getString("status");
            this.type = args.getString("type");

        }
    }


    /**
     * Stops the indicators. Rows stay as they were; a failed later page is asked for again by the
     * next load-more.
     */
    public void failed() {
        // Page 1 is never lowered, so page stays at least 1.
        if (page > 1) {
            page--;
        }
        smartRefrshlayout.finishRefresh();
        smartRefrshlayout.finishLoadMore();
    }

    /**
     * Handles a getOrder reply. Both indicators are stopped first, so a reply with a null list
     * still ends the spinners. In that case it returns without changing rows, visibility or page.
     */
    public void setData(NewOrderListBean orderListBean) {
        smartRefrshlayout.finishRefresh();
        smartRefrshlayout.finishLoadMore();
        if (orderListBean.getData().getList() == null) {
            return;
        }
        List<NewOrderListBean.DataBean.ListBean> list = orderListBean.getData().getList();
        // Page 1 replaces the list. A page 1 with no rows shows tvEmpty and hides the list, and it
        // leaves load-more as it was.
        if (page == 1) {
            shopOrderList.clear();
            shopOrderList.addAll(list);
            if (shopOrderList.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                smartRefrshlayout.setEnableLoadMore(true);
                tvEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The same list object is passed each time. For example, a page 1 of 10 rows
                // followed by a page 2 of 10 rows leaves 20 rows, all redrawn.
                myShopOrderAdapter.setData(shopOrderList, page);
            }

        } else {
            // An empty later page turns load-more off. A page 1 with orders (a pull-to-refresh)
            // turns it back on.
            if (list.size() == 0) {
                smartRefrshlayout.setEnableLoadMore(false);
            } else {
                shopOrderList.addAll(list);

                myShopOrderAdapter.setData(shopOrderList, page);
            }
        }
    }

    /**
     * Reloads the current page number for this type. With page 1 the reply replaces the list; with
     * a later page it goes through the append branch of setData or setShopData.
     */
    public void cancel() {
        if (type.equals("3")) {
            presenter.getShopOrder(page, status);
        } else {
            presenter.getOrder(page + "", type, status);
        }
    }

    /**
     * Same request as cancel. It picks the shop or order request by type and uses the current
     * page.
     */
    public void delet() {
        if (type.equals("3")) {
            presenter.getShopOrder(page, status);
        } else {
            presenter.getOrder(page + "", type, status);
        }
    }

    /**
     * Handles a shop-order reply. Unlike setData there is no null check, so list must not be null,
     * because list.size() is called in both branches. The replace and append rules match setData.
     */
    public void setShopData(List<NewShopOrderListBean.DataBean.ListBean> list) {
        smartRefrshlayout.finishRefresh();
        smartRefrshlayout.finishLoadMore();
        if (page == 1) {
            listAllShopOrder.clear();
            listAllShopOrder.addAll(list);
            if (list.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                smartRefrshlayout.setEnableLoadMore(true);
                tvEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                newMyShopAdapter.setData(listAllShopOrder, page);
            }

        } else {
            if (list.size() == 0) {
                smartRefrshlayout.setEnableLoadMore(false);
            } else {
                listAllShopOrder.addAll(list);

                newMyShopAdapter.setData(listAllShopOrder, page);
            }
        }
    }

    /**
     * Always uses the shop request with the current page, whatever type is. The page value decides
     * between replace and append, as in cancel.
     */
    public void deletShop() {
        presenter.getShopOrder(page, status);
    }

    /**
     * Always uses the shop request, whatever type is, from page 1, which replaces the list.
     */
    public void finshOrdr() {
        page = 1;
        presenter.getShopOrder(page, status);
    }


    /**
     * presenter is null until initView has run, which guards a resume before the view exists. On
     * first display page 1 is requested twice: once in initView and once here. A resume reloads
     * from page 1, which replaces the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            page = 1;
            if (type.equals("3")) {
                presenter.getShopOrder(page, status);
            } else {
                presenter.getOrder(page + "", type, status);
            }
        }
    }


    /**
     * Draws rows for types other than "3". shopOrderList holds the list object last passed to
     * setData and is null before the first call. Row content and buttons depend on type and each
     * row's getOrder_status().
     */
    class MyShopOrderAdapter extends RecyclerView.Adapter {
        private List<NewOrderListBean.DataBean.ListBean> shopOrderList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyOrderViewHolder viewHolder = (MyOrderViewHolder) holder;
            // order_text from the data is shown as the status label as it stands.
            String order_text = shopOrderList.get(position).getOrder_text();
            viewHolder.tvOrderTime.setText("下单时间:" + shopOrderList.get(position).getOrder_time());
            viewHolder.tvStatus.setText(order_text);
            viewHolder.tvTitle.setText(shopOrderList.get(position).getName());
            // Type "1" shows the oil card number with one logo. Every other type shows the mobile
            // number with the other logo.
            if (type.equals("1")) {
                viewHolder.ivOrderLogo.setImageResource(R.mipmap.order_logo);
                viewHolder.tvCardNo.setText("油卡号"+shopOrderList.get(position).user_oilcard_no);
            }else {

                viewHolder.tvCardNo.setText("手机号"+shopOrderList.get(position).getMobile());
                viewHolder.ivOrderLogo.setImageResource(R.mipmap.order_photo_logo);
            }
            // This visibility is decided before the status branches. Each status branch sets
            // tvNextRecharge visibility again; 2, 3 and 4 show it only for a non-empty date.
            if (TextUtils.isEmpty(shopOrderList.get(position).getNext_recharge_date())) {
                viewHolder.tvNextRecharge.setVisibility(View.GONE);
            } else {
                viewHolder.tvNextRecharge.setText("下次充值时间:" + shopOrderList.get(position).getNext_recharge_date());

            }
            viewHolder.tvMouthRecharge.setText("月充值金额:¥" + shopOrderList.get(position).getRecharge_amount());


            viewHolder.tvTotalRecharge.setText("实付:" + shopOrderList.get(position).total_amount);
            // Opens the order detail screen with type, getOrder_sn as order_no and getId as
            // order_id. The listener reads the row at click time, using the position captured when
            // the row was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), MoreNewsOrderDetailActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("order_no", shopOrderList.get(position).getOrder_sn());
                    intent.putExtra("order_id", shopOrderList.get(position).getId());
                    startActivity(intent);
                }
            });


            // Each status branch sets text colors, tvTime, tvNextRecharge and llPay again, because
            // a recycled holder keeps whatever the previous row set. Status 1 shows both buttons,
            // 4 shows only tvPay, 5 shows only tvCancel, and 2, 3, 6 and any other value hide
            // llPay.
            if (shopOrderList.get(position).getOrder_status() == 1) {
                viewHolder.tvStatus.setTextColor(Color.parseColor("#e11111"));
                viewHolder.tvTime.setText(shopOrderList.get(position).getOrder_time());
                viewHolder.tvTime.setTextColor(Color.parseColor("#A9A9A9"));
                viewHolder.tvNextRecharge.setVisibility(View.GONE);

                viewHolder.llPay.setVisibility(View.VISIBLE);
                viewHolder.tvCancel.setVisibility(View.VISIBLE);
                viewHolder.tvCancel.setText("取消订单");
                viewHolder.tvPay.setVisibility(View.VISIBLE);
                viewHolder.tvPay.setText("去支付");
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed on both answers. Only confirm triggers a
                        // request. setCancelable(true) also lets it close without an answer.
                        CommomDialog commomDialog = new CommomDialog(getContext(), R.style.dialog, "你确定取消订单吗?", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // autoRefresh starts the layout's refresh, which runs the
                                    // refresh listener set in initView and so reloads page 1.
                                    smartRefrshlayout.autoRefresh();
                                    // Action code 0 comes from this cancel button. The delete
                                    // button below passes 1, and the shop adapter passes 2, 3 and
                                    // 4.
                                    presenter.getValueAndKey(shopOrderList.get(position).getId(), type, 0);
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }, View.VISIBLE).setTitle("提示");
                        commomDialog.setCancelable(true);
                        commomDialog.show();
                    }
                });
                viewHolder.tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), NewsPayActivity.class);
                        intent.putExtra("typeName", 5);
                        // Picks oil_type by the numeric type: "1" gives "oil_recharge" and, for
                        // example, "2" gives "mobile_recharge". typeName is fixed at 5 for this
                        // adapter, and the shop adapter sends 2.
                        intent.putExtra("oil_type", (Integer.parseInt(type) == 1 ?   "oil_recharge" :  "mobile_recharge"));
                        intent.putExtra("order_no", shopOrderList.get(position).getOrder_sn());
                        intent.putExtra("order_id", shopOrderList.get(position).getId());
                        startActivity(intent);
                    }
                });
            } else if (shopOrderList.get(position).getOrder_status() == 4) {
                viewHolder.tvStatus.setTextColor(Color.parseColor("#e11111"));
                viewHolder.tvTime.setText("");
                // Shown only when getNext_recharge_date is non-empty.
                viewHolder.tvNextRecharge.setVisibility(TextUtils.isEmpty(shopOrderList.get(position).getNext_recharge_date()) ? View.GONE : View.VISIBLE);
                viewHolder.llPay.setVisibility(View.VISIBLE);
                // tvCancel is hidden for status 4 even though its text and listener are set, so
                // only tvPay can be pressed.
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvCancel.setText("查看物流");
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                viewHolder.tvPay.setVisibility(View.VISIBLE);
                viewHolder.tvPay.setText("再次购买");
                viewHolder.tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repurchase goes by type: "1" opens NewRechargeActivity and any other
                        // numeric type opens PhoneChargeActivity.
                        if (Integer.parseInt(type) == 1) {
                            startActivity(new Intent(getContext(), NewRechargeActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), PhoneChargeActivity.class));
                        }
                    }
                });
            } else if (shopOrderList.get(position).getOrder_status() == 5) {
                // Status 5 hides tvPay and turns tvCancel into the delete action. Confirming
                // refreshes and sends action code 1.
                viewHolder.tvStatus.setTextColor(Color.parseColor("#959595"));
                viewHolder.tvTime.setText(shopOrderList.get(position).getOrder_time());
                viewHolder.tvTime.setTextColor(Color.parseColor("#A9A9A9"));
                viewHolder.tvNextRecharge.setVisibility(View.GONE);
                viewHolder.llPay.setVisibility(View.VISIBLE);
                viewHolder.tvPay.setVisibility(View.GONE);
                viewHolder.tvCancel.setVisibility(View.VISIBLE);
                viewHolder.tvCancel.setText("删除订单");
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommomDialog commomDialog = new CommomDialog(getContext(), R.style.dialog, "你确定删除订单吗?", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    smartRefrshlayout.autoRefresh();
                                    presenter.getValueAndKey(shopOrderList.get(position).getId(), type, 1);
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }, View.VISIBLE).setTitle("提示");
                        commomDialog.setCancelable(true);
                        commomDialog.show();
                    }
                });
            } else if (shopOrderList.get(position).getOrder_status() == 2 || shopOrderList.get(position).getOrder_status() == 3) {
                viewHolder.tvStatus.setTextColor(Color.parseColor("#e11111"));
                // For status 2 and 3, tvTime shows getCurrent_recharge in its own color, where
                // other statuses show the order time.
                viewHolder.tvTime.setText(shopOrderList.get(position).getCurrent_recharge());
                viewHolder.tvTime.setTextColor(Color.parseColor("#3FD9AE"));
                viewHolder.tvNextRecharge.setVisibility(TextUtils.isEmpty(shopOrderList.get(position).getNext_recharge_date()) ? View.GONE : View.VISIBLE);

                viewHolder.llPay.setVisibility(View.GONE);
                viewHolder.tvCancel.setVisibility(View.GONE);
                // The listener is set while llPay, which holds tvPay, is hidden for this status.
                // It sends action code 4 with an empty type.
                viewHolder.tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.getValueAndKey(shopOrderList.get(position).getId(), "", 4);
                    }
                });

            } else if (shopOrderList.get(position).getOrder_status() == 6) {
                // Status 6 and the final else differ only in the status text color. Both show the
                // order time and hide tvNextRecharge and llPay.
                viewHolder.tvStatus.setTextColor(Color.parseColor("#959595"));
                viewHolder.tvTime.setText(shopOrderList.get(position).getOrder_time());
                viewHolder.tvTime.setTextColor(Color.parseColor("#A9A9A9"));
                viewHolder.tvNextRecharge.setVisibility(View.GONE);
                viewHolder.llPay.setVisibility(View.GONE);

            } else {
                viewHolder.tvStatus.setTextColor(Color.parseColor("#e11111"));
                viewHolder.tvTime.setText(shopOrderList.get(position).getOrder_time());
                viewHolder.tvTime.setTextColor(Color.parseColor("#A9A9A9"));
                viewHolder.tvNextRecharge.setVisibility(View.GONE);

                viewHolder.llPay.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setData has supplied a list.
            if (shopOrderList == null) return 0;
            return shopOrderList.size();
        }

        /**
         * Keeps a reference to the caller's list, not a copy. Both branches call
         * notifyDataSetChanged, so every page redraws the whole list.
         */
        public void setData(List<NewOrderListBean.DataBean.ListBean> shopOrderList, int page) {
            this.shopOrderList = shopOrderList;
            if (page == 1) {
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }

        }

        /**
         * Finds each row view once when the holder is created, so binding does not search the
         * layout again.
         */
        private class MyOrderViewHolder extends RecyclerView.ViewHolder {

            private final View rlItem;
            TextView tvStatus;
            ImageView ivOrderLogo;
            TextView tvTitle;
            TextView tvTime;
            TextView tvCardNo;
            TextView tvNextRecharge;
            TextView tvMouthRecharge;
            TextView tvTotalRecharge;
            TextView tvCancel;
            TextView tvPay;
            View llPay;
            TextView tvOrderTime;
            public MyOrderViewHolder(View itemView) {
                super(itemView);
                rlItem = itemView.findViewById(R.id.rl_item);
                tvStatus = itemView.findViewById(R.id.tv_status);
                ivOrderLogo = itemView.findViewById(R.id.iv_order_logo);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvCardNo = itemView.findViewById(R.id.tv_card_no);
                tvNextRecharge = itemView.findViewById(R.id.tv_next_recharge);
                tvMouthRecharge = itemView.findViewById(R.id.tv_mouth_charge);
                tvTotalRecharge = itemView.findViewById(R.id.tv_total_charge);
                tvCancel = itemView.findViewById(R.id.tv_cancel);
                tvPay = itemView.findViewById(R.id.tv_pay);
                llPay = itemView.findViewById(R.id.ll_pay);
                tvOrderTime = itemView.findViewById(R.id.tv_order_time);
            }
        }
    }

    /**
     * Draws rows for type "3". Each bind reads getGoods().get(0) for the name, count, attribute
     * and thumbnail, so every order needs at least one goods entry; only the first entry is shown.
     */
    private class NewMyShopAdapter extends RecyclerView.Adapter {
        private List<NewShopOrderListBean.DataBean.ListBean> shopOrderList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NewMyShopViewHolder(View.inflate(getContext(), R.layout.shop_order_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NewMyShopViewHolder viewHolder = (NewMyShopViewHolder) holder;
            // The status label comes from getStatus_txt as it stands, and the price from
            // getPay_amount.
            viewHolder.tvStatus.setText(shopOrderList.get(position).getStatus_txt());
            viewHolder.tvName.setText(shopOrderList.get(position).getGoods().get(0).getGoods_name());
            viewHolder.tvNumber.setText("X" + shopOrderList.get(position).getGoods().get(0).getNum());
            viewHolder.tvSkui.setText(shopOrderList.get(position).getGoods().get(0).getAttr_name());
            viewHolder.tvPrice.setText(shopOrderList.get(position).getPay_amount());
            viewHolder.tvOrderTime.setText("下单时间:" + shopOrderList.get(position).create_at);
            // Status 1 sets up the pay button on tvSure and the cancel button on tvCancel. The row
            // layout depends on is_oilcard.
            if (shopOrderList.get(position).getOrder_status() == 1) {
                viewHolder.tvStatus.setTextColor(Color.parseColor("#e11111"));
                viewHolder.tvSure.setText("立即付款");
                viewHolder.tvCancel.setText("取消订单");
                viewHolder.tvSure.setTextColor(Color.parseColor("#e11111"));
                viewHolder.tvSure.setBackgroundResource(R.drawable.tv_shop_selcet);
                // When is_oilcard is 1, rls is hidden and the total shows only the amount.
                // Otherwise the text shows the first goods count and then the amount; for example,
                // num 2 and pay_amount "30.00" show 2 items and 30.00.
                if (shopOrderList.get(position).is_oilcard==1){
                    viewHolder.tvTotal.setText("合计:" + shopOrderList.get(position).getPay_amount());

                    viewHolder.rls.setVisibility(View.GONE);
                }else {
                    viewHolder.tvTotal.setText("共" + shopOrderList.get(position).getGoods().get(0).getNum() + "件商品 合计:" + shopOrderList.get(position).getPay_amount());

                    viewHolder.rls.setVisibility(View.VISIBLE);
                    viewHolder.tvCancel.setVisibility(View.VISIBLE);
                }

                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommomDialog commomDialog = new CommomDialog(getContext(), R.style.dialog, "你确定取消该订单?", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    smartRefrshlayout.autoRefresh();
                                    // The id is sent as a String with type "1" and action code 2.
                                    // Unlike the other adapter's dialogs, setCancelable is not
                                    // called here.
                                    presenter.getValueAndKey(shopOrderList.get(position).getId() + "", "1", 2);

                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }, View.VISIBLE).setTitle("提示");
                        commomDialog.show();
                    }
                });
                viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens payment with oil_type "market" and typeName 2. The first goods
                        // name goes in the "type" extra and the first goods count in "numbers".
                        Intent intent = new Intent(getContext(), NewsPayActivity.class);
                        intent.putExtra("oil_type", "market");
                        intent.putExtra("typeName", 2);
                        intent.putExtra("type", shopOrderList.get(position).getGoods().get(0).getGoods_name());
                        intent.putExtra("order_no", shopOrderList.get(position).order_sn);
                        intent.putExtra("numbers", shopOrderList.get(position).getGoods().get(0).getNum());
                        intent.putExtra("order_id", shopOrderList.get(position).getId() + "");
                        startActivity(intent);
                    }
                });

            } else if (shopOrderList.get(position).getOrder_status() == 5) {
                // Status 5 turns tvSure into the delete action, in the grey style, and hides
                // tvCancel. Confirming refreshes and sends action code 3.
                viewHolder.tvStatus.setTextColor(Color.parseColor("#959595"));

                viewHolder.rls.setVisibility(View.GONE);
                viewHolder.rls.setVisibility(View.VISIBLE);
                viewHolder.tvSure.setVisibility(View.VISIBLE);
                viewHolder.tvSure.setText("删除订单");
                viewHolder.tvSure.setBackgroundResource(R.drawable.tv_shop_cancel);
                viewHolder.tvSure.setTextColor(Color.parseColor("#ACACAC"));
                viewHolder.tvCancel.setVisibility(View.GONE);
                viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommomDialog commomDialog = new CommomDialog(getContext(), R.style.dialog, "你确定删除该订单吗?", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    smartRefrshlayout.autoRefresh();
                                    presenter.getValueAndKey(shopOrderList.get(position).getId() + "", "1", 3);

                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }, View.VISIBLE).setTitle("提示");
                        commomDialog.show();
                    }
                });

                // Same is_oilcard rule as status 1: the count text appears only when is_oilcard is
                // not 1.
                if (shopOrderList.get(position).is_oilcard==1){
                    viewHolder.tvTotal.setText("合计:" + shopOrderList.get(position).getPay_amount());

                }else {
                    viewHolder.tvTotal.setText("共" + shopOrderList.get(position).getGoods().get(0).getNum() + "件商品 合计:" + shopOrderList.get(position).getPay_amount());

                }
            } else if (shopOrderList.get(position).getOrder_status() == 3) {
                // This text is replaced by the is_oilcard check at the end of the branch, which
                // decides what is finally shown.
                viewHolder.tvTotal.setText("共" + shopOrderList.get(position).getGoods().get(0).getNum() + "件商品 合计:" + shopOrderList.get(position).getPay_amount());
                viewHolder.tvSure.setBackgroundResource(R.drawable.tv_shop_selcet);
                viewHolder.tvStatus.setTextColor(Color.parseColor("#e11111"));
                viewHolder.rls.setVisibility(View.VISIBLE);
                viewHolder.tvSure.setVisibility(View.VISIBLE);
                viewHolder.tvSure.setTextColor(Color.parseColor("#e11111"));
                viewHolder.tvSure.setText("确认收货");
                viewHolder.tvCancel.setVisibility(View.VISIBLE);
                // Sends action code 4 at once, with an empty type and no confirmation dialog.
                viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.getValueAndKey(shopOrderList.get(position).getId() + "", "", 4);
                    }
                });
                viewHolder.tvCancel.setText("查看物流");
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a web view whose query carries this row's shipping_code and
                        // shipping_company, with an empty title.
                        UIManager.showUrlWebView(getContext(), "", "https://m.kuaidi100.com/app/query?nu=" + shopOrderList.get(position).shipping_code + "&com=" + shopOrderList.get(position).shipping_company + "&coname=android");
                    }
                });

                if (shopOrderList.get(position).is_oilcard==1){
                    viewHolder.tvTotal.setText("合计:" + shopOrderList.get(position).getPay_amount());

                }else {
                    viewHolder.tvTotal.setText("共" + shopOrderList.get(position).getGoods().get(0).getNum() + "件商品 合计:" + shopOrderList.get(position).getPay_amount());

                }
            } else if (shopOrderList.get(position).getOrder_status() == 2) {
                // Status 2 hides rls, so only the status, goods and total are shown. The
                // is_oilcard check below sets the final total text.
                viewHolder.tvTotal.setText("共" + shopOrderList.get(position).getGoods().get(0).getNum() + "件商品 合计:" + shopOrderList.get(position).getPay_amount());
                viewHolder.tvStatus.setTextColor(Color.parseColor("#e11111"));

                viewHolder.rls.setVisibility(View.GONE);
                if (shopOrderList.get(position).is_oilcard==1){
                    viewHolder.tvTotal.setText("合计:" + shopOrderList.get(position).getPay_amount());

                }else {
                    viewHolder.tvTotal.setText("共" + shopOrderList.get(position).getGoods().get(0).getNum() + "件商品 合计:" + shopOrderList.get(position).getPay_amount());

                }
            } else {
                // Any status other than 1, 2, 3 and 5 gets repurchase on tvSure and the shipping
                // web view on tvCancel, with the same total rule.
                viewHolder.tvTotal.setText("共" + shopOrderList.get(position).getGoods().get(0).getNum() + "件商品 合计:" + shopOrderList.get(position).getPay_amount());

                viewHolder.tvSure.setTextColor(Color.parseColor("#e11111"));
                viewHolder.tvSure.setBackgroundResource(R.drawable.tv_shop_selcet);
                viewHolder.tvStatus.setTextColor(Color.parseColor("#e11111"));
                viewHolder.rls.setVisibility(View.VISIBLE);
                viewHolder.tvSure.setVisibility(View.VISIBLE);
                viewHolder.tvSure.setText("再次购买");
                viewHolder.tvCancel.setVisibility(View.VISIBLE);
                viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts MarkActivity through the context rather than the fragment's
                        // startActivity.
                        getContext().startActivity(new Intent(getContext(), MarkActivity.class));
                    }
                });
                viewHolder.tvCancel.setText("查看物流");
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIManager.showUrlWebView(getContext(), "", "https://m.kuaidi100.com/app/query?nu=" + shopOrderList.get(position).shipping_code + "&com=" + shopOrderList.get(position).shipping_company + "&coname=android");
                    }
                });
                if (shopOrderList.get(position).is_oilcard==1){
                    viewHolder.tvTotal.setText("合计:" + shopOrderList.get(position).getPay_amount());

                }else {
                    viewHolder.tvTotal.setText("共" + shopOrderList.get(position).getGoods().get(0).getNum() + "件商品 合计:" + shopOrderList.get(position).getPay_amount());

                }

            }
            // Glide loads the first goods thumbnail for every status, after the status branches.
            Glide.with(getContext()).load(shopOrderList.get(position).getGoods().get(0).getThumb()).into(viewHolder.iv);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ShopOrderDetailActivity.class);
                    // Passes getId() as it is returned. The button requests above convert it to a
                    // String first.
                    intent.putExtra("order_id", shopOrderList.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setData has supplied a list.
            if (shopOrderList == null) return 0;
            return shopOrderList.size();
        }

        /**
         * Same as MyShopOrderAdapter.setData: it keeps the caller's list and redraws everything
         * for any page.
         */
        public void setData(List<NewShopOrderListBean.DataBean.ListBean> shopOrderList, int page) {
            this.shopOrderList = shopOrderList;
            if (page == 1) {
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }

        }

        /**
         * Looks up the shop row views once per holder. rls holds the two action buttons that the
         * status branches show or hide.
         */
        private class NewMyShopViewHolder extends RecyclerView.ViewHolder {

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
            TextView tvOrderTime;

            public NewMyShopViewHolder(View itemView) {
                super(itemView);
                tvStatus = itemView.findViewById(R.id.tv_status);
                tvName = itemView.findViewById(R.id.tv_name);
                tvPrice = itemView.findViewById(R.id.tv_price);
                tvSkui = itemView.findViewById(R.id.tv_skui);
                tvNumber = itemView.findViewById(R.id.tv_number);
                tvTotal = itemView.findViewById(R.id.tv_total);
                tvSure = itemView.findViewById(R.id.tv_sure);
                iv = itemView.findViewById(R.id.iv);
                tvCancel = itemView.findViewById(R.id.tv_cancel);
                rls = itemView.findViewById(R.id.rls);
                ivs = itemView.findViewById(R.id.ivs);
                tvOrderTime= itemView.findViewById(R.id.tv_order_time);
            }
        }
    }

}

/*
 * Shows one order's detail and lets the user cancel it or go on to pay. The int extra "type" picks
 * the order kind: 1 requests getOrderDetail, and any other value requests getMobileDetail and
 * shows the phone-number row. setDetail parses a NewOrderDetailBean and setMobile parses a
 * MobileDetailBean; each sets the status icon, amounts and row visibility, then attaches a new
 * adapter with its items. The same type field is read later by the cancel dialog, the delet and
 * upDelet refresh dialogs and the inner adapter, which uses it to pick one of its two lists.
 * pay_amount and coupon_id are filled by the render methods and read when the pay button is
 * tapped.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.MobileDetailBean;
import com.norvenia.jiayou.bean.NewOrderDetailBean;
import com.norvenia.jiayou.bean.PhoneBean;
import com.norvenia.jiayou.presenter.OrderDeatilPresenter;
import com.norvenia.jiayou.view.CommomDialog;
import com.norvenia.jiayou.view.MyRecyclerView;

import java.util.List;

public class NewMyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_yh)
    TextView tvYh;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_pay)
    View llPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    /**
     * Order id from the launching intent. Every fetch, cancel and pay request uses it, and the
     * render methods never change it.
     */
    String order_id;

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    private String order_ids;
    private String pay_amount;
    private String coupon_id;
    /**
     * Set once in onCreate. It also decides which list the adapter reads, so setDetail's items
     * appear only when type is 1 and setMobile's only otherwise. With a mismatch, getItemCount
     * sees a null list and the screen shows no rows.
     */
    int type;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv1)
    TextView tv1;
    OrderDeatilPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_order_detail);
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("order_id");
        String name = getIntent().getStringExtra("name");
        tvName.setText(name);
        int position = getIntent().getIntExtra("position", 0);
        presenter = new OrderDeatilPresenter();
        presenter.attachView(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {

            tv1.setVisibility(View.GONE);
            tvPhoneNumber.setVisibility(View.GONE);
            // Type 1 hides the phone-number row and its label. Other types show them and load the
            // mobile detail instead.
            presenter.getOrderDetail(order_id);
        } else {
            tv1.setVisibility(View.VISIBLE);
            tvPhoneNumber.setVisibility(View.VISIBLE);
            presenter.getMobileDetail(order_id);
        }


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming cancels by type: CancelOrder for type 1 and deletPhone otherwise,
                // both with 0 and the intent's order id. Either button dismisses the dialog.
                CommomDialog dialog = new CommomDialog(NewMyOrderDetailActivity.this, R.style.dialog, "确定取消该订单吗", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (type == 1) {
                                presenter.CancelOrder(0, order_id);
                            } else {
                                presenter.deletPhone(0, order_id);
                            }
                            dialog.dismiss();

                        } else {
                            dialog.dismiss();
                        }
                    }
                }, View.VISIBLE);
                dialog.setTitle("提示").show();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read at tap time, so pay_amount and coupon_id are still null if no
                // render method has run yet. name is sent as both "type" and "titleName", and the
                // int order type as "typePhone".
                Intent intent = new Intent(NewMyOrderDetailActivity.this, OrderDetailPay.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("amount", pay_amount);
                intent.putExtra("yhType", coupon_id);
                intent.putExtra("type", name);
                intent.putExtra("typePhone", type);
                intent.putExtra("titleName", name);
                startActivity(intent);

            }
        });
    }

    public void setDetail(String s) {

        NewOrderDetailBean bean = new Gson().fromJson(s, NewOrderDetailBean.class);

        // Only these four exact strings match, so the status must arrive formatted like a double
        // ("1.0", not "1"); any other status hides the icon. The pay-bar and item-list visibility
        // set here is overwritten by the second status check further down.
        if (bean.getData().getStatus().equals("-1.0")) {//已取消
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.canceled);
            llPay.setVisibility(View.GONE);
            rlItem.setVisibility(View.VISIBLE);
        } else if (bean.getData().getStatus().equals("0.0")) {//待支付
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.unpaid);
            llPay.setVisibility(View.VISIBLE);
            rlItem.setVisibility(View.GONE);
        } else if (bean.getData().getStatus().equals("1.0")) {//进行中
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.ongoing);
            llPay.setVisibility(View.GONE);
            rlItem.setVisibility(View.VISIBLE);
        } else if (bean.getData().getStatus().equals("3.0")) {//已完成
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.completed);
            llPay.setVisibility(View.GONE);
            rlItem.setVisibility(View.VISIBLE);
        } else {
            llPay.setVisibility(View.GONE);
            rlItem.setVisibility(View.VISIBLE);

            iv.setVisibility(View.GONE);
        }
        coupon_id = bean.getData().getCoupon_id();
        order_ids = bean.getData().getOrder_id();
        pay_amount = bean.getData().getPay_amount();
        tvAmount.setText("¥" + bean.getData().getRecharge_amount());
        // A null coupon_id shows "0". Otherwise everything from the first '.' on is dropped, so
        // "5.0" shows as "5" and "12" stays "12".
        if (bean.getData().getCoupon_id() == null) {
            tvYh.setText("0");
        } else {
            if (bean.getData().getCoupon_id().contains(".")) {

                tvYh.setText(bean.getData().getCoupon_id().substring(0, bean.getData().getCoupon_id().indexOf(".")));
            } else {
                tvYh.setText(bean.getData().getCoupon_id());
            }
        }
        tvPay.setText("¥" + bean.getData().getPay_amount());
        // This local shadows the order_id field, which keeps the intent's id. The id must contain
        // a '.': "4512.0" shows as "4512", but an id without a '.' makes indexOf return -1 and
        // substring throw.
        String order_id = bean.getData().getOrder_id();

        tvOrderNumber.setText(order_id.substring(0, order_id.indexOf(".")));
        tvOrderTime.setText(bean.getData().getCreated_at());
        // This second check decides the final visibility. A cancelled order hides the pay bar and
        // shows the item list only when there are items. Any other status shows the pay bar only
        // when the list is null or empty. For example, status "0.0" with two items ends with the
        // list visible and the pay bar hidden.
        if (bean.getData().getStatus().equals("-1.0")) {//已取消
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.canceled);
            llPay.setVisibility(View.GONE);
            if (bean.getData().getItems() == null) {
                rlItem.setVisibility(View.GONE);
            } else {
                if (bean.getData().getItems().size() == 0) {
                    rlItem.setVisibility(View.GONE);
                } else {
                    rlItem.setVisibility(View.VISIBLE);
                }

            }
        } else {
            if (bean.getData().getItems() == null) {
                rlItem.setVisibility(View.GONE);
                llPay.setVisibility(View.VISIBLE);
            } else {
                if (bean.getData().getItems().size() == 0) {
                    rlItem.setVisibility(View.GONE);
                    llPay.setVisibility(View.VISIBLE);
                } else {
                    rlItem.setVisibility(View.VISIBLE);
                    llPay.setVisibility(View.GONE);
                }
            }
        }

        // Each render builds a new layout manager and adapter, replacing whatever an earlier
        // render attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NewOderMyAdapter adapter = new NewOderMyAdapter();
        adapter.setData(bean.getData().getItems());
        recyclerView.setAdapter(adapter);

    }

    public void setMobile(String s) {
        MobileDetailBean bean = new Gson().fromJson(s, MobileDetailBean.class);
        // Status is numeric here, compared against the same four values that setDetail matches as
        // strings.
        if (bean.getData().getStatus() == -1) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.canceled);
        } else if (bean.getData().getStatus() == 0) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.unpaid);
        } else if (bean.getData().getStatus() == 1) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.ongoing);
        } else if (bean.getData().getStatus() == 3) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.completed);
        } else {
            iv.setVisibility(View.GONE);
        }
        // pay_amount takes the recharge amount here, whereas setDetail stores the pay amount; this
        // is the value the pay button forwards as "amount".
        pay_amount = bean.getData().getRecharge_amount();
        coupon_id = bean.getData().getCoupon_id();
        tvPhoneNumber.setText(bean.getData().getMobile());
        tvAmount.setText("¥" + bean.getData().getRecharge_amount());
        if (bean.getData().getCoupon_id() == null) {
            tvYh.setText("0");
        } else {
            if (bean.getData().getCoupon_id().contains(".")) {

                tvYh.setText(bean.getData().getCoupon_id().substring(0, bean.getData().getCoupon_id().indexOf(".")));
            } else {
                tvYh.setText(bean.getData().getCoupon_id());
            }
        }
        tvPay.setText("¥" + bean.getData().getPay_amount());
        String createdAt = bean.getData().getCreated_at();

        // Concatenation turns whatever getOrder_id returns into text without truncation, so,
        // unlike setDetail, no '.' is required.
        tvOrderNumber.setText(bean.getData().getOrder_id() + "");
        tvOrderTime.setText(createdAt);
        // The same final-visibility rule as in setDetail: only a cancelled status hides the pay
        // bar regardless of the items.
        if (bean.getData().getStatus() == -1) {//已取消
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.canceled);
            llPay.setVisibility(View.GONE);
            if (bean.getData().getItems() == null) {
                rlItem.setVisibility(View.GONE);
            } else {
                if (bean.getData().getItems().size() == 0) {
                    rlItem.setVisibility(View.GONE);
                } else {
                    rlItem.setVisibility(View.VISIBLE);
                }

            }
        } else {
            if (bean.getData().getItems() == null) {
                rlItem.setVisibility(View.GONE);
                llPay.setVisibility(View.VISIBLE);
            } else {
                if (bean.getData().getItems().size() == 0) {
                    rlItem.setVisibility(View.GONE);
                    llPay.setVisibility(View.VISIBLE);
                } else {
                    rlItem.setVisibility(View.VISIBLE);
                    llPay.setVisibility(View.GONE);
                }
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NewOderMyAdapter adapter = new NewOderMyAdapter();
        // Filled through setTypeData, the list the adapter reads when type is not 1.
        adapter.setTypeData(bean.getData().getItems());
        recyclerView.setAdapter(adapter);

    }

    public void delet(String s) {
        // Shown after a cancel. Confirming restores the type-specific rows and fetches the detail
        // again, so the icon and rows are redrawn from fresh data; the other button only
        // dismisses.
        CommomDialog dialog = new CommomDialog(NewMyOrderDetailActivity.this, R.style.dialog, "该订单已取消", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    if (type == 1) {
                        tv1.setVisibility(View.GONE);
                        tvPhoneNumber.setVisibility(View.GONE);
                        presenter.getOrderDetail(order_id);
                    } else {
                        tvPhoneNumber.setVisibility(View.VISIBLE);
                        presenter.getMobileDetail(order_id);

                    }
                } else {
                    dialog.dismiss();
                }
            }
        }, View.GONE);
        dialog.setTitle("提示").show();
    }


    public void upDelet(List<PhoneBean.DataBean.ItemsBean> itemsBeanList) {
        // Works like delet, except that confirming refetches only for types other than 1; with
        // type 1, both buttons just dismiss.
        CommomDialog dialog = new CommomDialog(NewMyOrderDetailActivity.this, R.style.dialog, "该订单已取消", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    if (type != 1) {
                        tvPhoneNumber.setVisibility(View.VISIBLE);
                        presenter.getMobileDetail(order_id);

                    }
                } else {
                    dialog.dismiss();
                }
            }
        }, View.GONE);
        dialog.setTitle("提示").show();
    }

    /**
     * Renders installment rows from one of two lists, chosen by the activity's type on every bind
     * and on every count.
     */
    private class NewOderMyAdapter extends RecyclerView.Adapter {
        private List<NewOrderDetailBean.DataBean.ItemsBean> items;
        private List<MobileDetailBean.DataBean.ItemsBean> typeItems;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every row inflates the same news_order_item layout without attaching it to the
            // parent, as RecyclerView requires.
            return new MyOrderViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_order_item
                    , parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyOrderViewHodler hodler = (MyOrderViewHodler) holder;
            if (type == 1) {


                hodler.tv1.setText("¥" + items.get(position).getBenqi());
                hodler.tv2.setText(items.get(position).getPay_at());
                // Only the first row shows the llTop header. A recycled holder is therefore reset
                // to GONE for every later position.
                if (position == 0) {
                    hodler.llTop.setVisibility(View.VISIBLE);
                } else {
                    hodler.llTop.setVisibility(View.GONE);
                }
                // Rows whose status name equals this literal are coloured #f8b551, and every other
                // status is #999999.
                if (items.get(position).getStatus_name().equals("已充值")) {
                    hodler.tv3.setTextColor(Color.parseColor("#f8b551"));
                } else {
                    hodler.tv3.setTextColor(Color.parseColor("#999999"));
                }
                // Decimal text is cut at the '.'. For example, qishu "3.0", months "12.0" and
                // status name S give "3/12S". Months must then contain a '.' too, or substring
                // throws. Without a dotted qishu, only the qishu (or "0" when it is null) is
                // shown, with no months or status.
                if (items.get(position).getQishu() != null && items.get(position).getQishu().contains(".")) {
                    hodler.tv3.setText(items.get(position).getQishu().substring(0, items.get(position).getQishu().indexOf(".")) +
                            "/" + items.get(position).getMonths().substring(0, items.get(position).getMonths().indexOf("."))
                            + items.get(position).getStatus_name());
                } else {
                    hodler.tv3.setText((items.get(position).getQishu() == null ? "0" : items.get(position).getQishu()));
                }
            } else {

                hodler.tv1.setText("¥" + typeItems.get(position).getBenqi());
                hodler.tv2.setText(typeItems.get(position).getPay_at());
                if (position == 0) {
                    hodler.llTop.setVisibility(View.VISIBLE);
                } else {
                    hodler.llTop.setVisibility(View.GONE);
                }
                if (typeItems.get(position).getStatus_name().equals("已充值")) {
                    hodler.tv3.setTextColor(Color.parseColor("#f8b551"));
                } else {
                    hodler.tv3.setTextColor(Color.parseColor("#999999"));
                }
                // This list's values are joined as they arrive with no truncation, so qishu 3,
                // months 12 and status name S give "3/12S".
                hodler.tv3.setText(typeItems.get(position).getQishu() + "/" + typeItems.get(position).getMonths() +
                        typeItems.get(position).getStatus_name());

            }

        }

        @Override
        public int getItemCount() {
            // A list that has not been set counts as empty, so an adapter attached before its data
            // shows no rows.
            if (type == 1) {
                return items == null ? 0 : items.size();
            }
            return typeItems == null ? 0 : typeItems.size();
        }

        /**
         * Only stores the reference and notifies nothing, so it must be called before the adapter
         * is attached, as both render methods do.
         */
        public void setData(List<NewOrderDetailBean.DataBean.ItemsBean> items) {
            this.items = items;

        }

        public void setTypeData(List<MobileDetailBean.DataBean.ItemsBean> typeItems) {
            this.typeItems = typeItems;

        }

        /**
         * Looks up the four row views once per holder, so binding does not search the layout
         * again.
         */
        private class MyOrderViewHodler extends RecyclerView.ViewHolder {
            View llTop;
            TextView tv1;
            TextView tv2;

            TextView tv3;

            public MyOrderViewHodler(View itemView) {

                super(itemView);
                tv1 = (TextView) itemView.findViewById(R.id.tv1);
                tv2 = (TextView) itemView.findViewById(R.id.tv2);
                tv3 = (TextView) itemView.findViewById(R.id.tv3);
                llTop = itemView.findViewById(R.id.ll_top);
            }
        }
    }

}

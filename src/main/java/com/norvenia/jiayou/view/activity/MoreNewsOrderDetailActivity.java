package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.MoreNewsOrderDetailBean;
import com.norvenia.jiayou.presenter.MoreNewsOrderDetailPrseter;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.CommomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for a recharge order. Type "1" is oil card and any other type uses the phone
 * layout. The screen offers pay and cancel actions and shows a list of recharge records.
 */
public class MoreNewsOrderDetailActivity extends BaseActivity {


    ImageView iv;
    TextView tvName;
    TextView tvPhoneNumber;
    TextView tvAmount;
    TextView tvContent;
    TextView tvYh;
    TextView tvPay;
    TextView tvOrderNumber;
    TextView tvType;
    TextView tvOrderTime;
    RecyclerView recyclerView;
    View llPay;
    TextView tvSure;
    TextView tvCancel;
    RelativeLayout rlItem;
    TextView tv1;
    TextView tvTypes;
    TextView tv2;
    TextView tv3;
    TextView tvOilType;
    TextView tvOilNo;
    TextView tvOil;
    TextView tv;
    private MoreNewsOrderDetailBean.DataBean data;
    private MoreNewsOrderDetailPrseter prseter;
    String order_id;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_order_detail);
        ButterKnife.bind(this);
        // The shared layout's tv_sure is NewMyOrderDetailActivity's pay button; here tv_pay is.
        findViewById(R.id.tv_sure).setVisibility(View.GONE);

        type = getIntent().getStringExtra("type");
        order_id = getIntent().getStringExtra("order_id");
        if (type == null) {
            tv1.setVisibility(View.GONE);
            tvPhoneNumber.setVisibility(View.GONE);
        } else {
            // Long type names are normalised to codes: "mobile_recharge" becomes "2" and
            // "oil_recharge" becomes "1". Other values pass through unchanged. Everything except
            // "1" gets the phone layout.
            if (type.equals("mobile_recharge")) {
                type = "2";
            } else if (type.equals("oil_recharge")) {
                type = "1";
            }
            if (type.equals("1")) {
                tv1.setVisibility(View.GONE);
                tvPhoneNumber.setVisibility(View.GONE);
            } else {
                tvOilType.setVisibility(View.GONE);
                tvOilNo.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv1.setVisibility(View.VISIBLE);
                tvPhoneNumber.setVisibility(View.VISIBLE);
            }
        }

        // toolbar is inherited from BaseActivity. Back posts the String "11" on the default bus,
        // which reaches every subscriber taking a String, before finishing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("11");
                finish();
            }
        });

        prseter = new MoreNewsOrderDetailPrseter();
        prseter.attachView(this);
        prseter.getDetOrder(order_id, type);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreNewsOrderDetailActivity.this, NewsPayActivity.class);
                intent.putExtra("typeName", 5);
                // type must be numeric or null here, otherwise parseInt throws
                // NumberFormatException. Null (the oil layout) and code 1 map back to
                // "oil_recharge" and any other number to "mobile_recharge".
                intent.putExtra("oil_type", type == null || Integer.parseInt(type) == 1 ? "oil_recharge" : "mobile_recharge");
                // data is only set by setData, so this relies on the detail having loaded.
                intent.putExtra("order_no", data.getOrder_sn());
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommomDialog(MoreNewsOrderDetailActivity.this, R.style.dialog, "确定取消该订单吗", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirmed dialog sends the cancel request. Both choices dismiss
                        // the dialog.
                        if (confirm) {
                            prseter.getValueAndKey(order_id, type);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }, 0).setTitle("提示").show();
            }
        });
    }

    /**
     * Called on every detail response: after onCreate, on every onResume and after a cancel. It
     * maps order_status to the badge image, the pay bar, the record list and the status label.
     */
    public void setData(MoreNewsOrderDetailBean bean) {
        data = bean.getData();
        // tv is shown only when order_type is exactly "shop". A null or empty value hides it.
        if (TextUtils.isEmpty(data.order_type)) {
            tv.setVisibility(View.GONE);
        } else {
            if(data.order_type.equals("shop")) {
                tv.setVisibility(View.VISIBLE);
            }else {
                tv.setVisibility(View.GONE);
            }
        }
        if (bean.getData().order_status == 5) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.canceled);
            llPay.setVisibility(View.GONE);
            rlItem.setVisibility(View.GONE);
            tvTypes.setText("已取消");
        } else if (bean.getData().order_status == 4) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.completed);
            llPay.setVisibility(View.GONE);
            rlItem.setVisibility(View.VISIBLE);
            tvTypes.setText("已完成");
        } else if (bean.getData().order_status == 1) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.unpaid);
            llPay.setVisibility(View.VISIBLE);
            rlItem.setVisibility(View.GONE);
            tvTypes.setText("待支付");
        } else if (bean.getData().order_status == 2) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.ongoing);
            llPay.setVisibility(View.GONE);
            rlItem.setVisibility(View.VISIBLE);
            tvTypes.setText("进行中");
        } else if (bean.getData().order_status == 3) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.completed);
            llPay.setVisibility(View.VISIBLE);
            rlItem.setVisibility(View.VISIBLE);
            tvTypes.setText("进行中");
        } else if (bean.getData().order_status == 6) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.tuikuang);
            llPay.setVisibility(View.GONE);
        } else if (bean.getData().order_status == 7) {
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.tuikuan);
            llPay.setVisibility(View.GONE);
            rlItem.setVisibility(View.GONE);
            tvTypes.setText("退款中");
        } else {
            llPay.setVisibility(View.VISIBLE);
            rlItem.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            tvTypes.setText("待支付");
        }

        if (type == null || type.equals("1")) {
            tvPhoneNumber.setVisibility(View.GONE);
        } else {
            tvPhoneNumber.setVisibility(View.VISIBLE);
        }
        tvOilType.setText(bean.getData().oilcard_type);
        tvOilNo.setText(bean.getData().getUser_oilcard_no());
        tvName.setText(bean.getData().getName());
        // Amounts are shown with a "¥" prefix, for example 100 becomes "¥100".
        tvAmount.setText("¥" + bean.getData().getRecharge_amount());
        tvYh.setText(bean.getData().getCoupon());
        tvYh.setTextColor(Color.parseColor("#F8B551"));
        tvPay.setText("¥" + bean.getData().getPay_amount());
        tvPay.setTextColor(Color.parseColor("#FE503C"));
        tvOrderNumber.setText(bean.getData().getOrder_sn());
        tvOrderTime.setText(bean.getData().getOrder_time());
        tvPhoneNumber.setText(bean.getData().mobile);

        // This overrides the rlItem visibility chosen per status above. An empty record list
        // always hides it.
        if (data.getDetail().size() == 0) {
            rlItem.setVisibility(View.GONE);
        } else {
            rlItem.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each call so a refresh replaces the old list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OrderDetailAdapetr(data.getDetail()));
    }

    /**
     * Refetching after a successful cancel redraws the screen with the new status.
     */
    public void setDelData() {
        ToastUtils.showShort("取消成功");
        prseter.getDetOrder(order_id, type);
    }

    private class OrderDetailAdapetr extends RecyclerView.Adapter {
        private final List<MoreNewsOrderDetailBean.DataBean.DetailBean> order_detail;

        public OrderDetailAdapetr(List<MoreNewsOrderDetailBean.DataBean.DetailBean> order_detail) {
            this.order_detail = order_detail;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new MyOrderViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyOrderViewHodler hodler = (MyOrderViewHodler) holder;
            hodler.tv1.setText("¥" + order_detail.get(position).getAmount());
            hodler.tv2.setText(order_detail.get(position).getRecharge_time());
            // The status text is the month followed directly by the status string.
            hodler.tv3.setText(order_detail.get(position).getMonth() + order_detail.get(position).getStatus());
            // result_status 1 is green and any other value grey.
            if (order_detail.get(position).result_status == 1) {
                hodler.tv3.setTextColor(Color.parseColor("#2DDBAC"));
            } else {
                hodler.tv3.setTextColor(Color.parseColor("#ACACAC"));
            }
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return order_detail == null ? 0 : order_detail.size();
        }

        class MyOrderViewHodler extends RecyclerView.ViewHolder {
            TextView tv1;
            TextView tv2;
            TextView tv3;
            View llTop;

            public MyOrderViewHodler(View itemView) {
                super(itemView);

                tv1 = itemView.findViewById(R.id.tv1);
                tv2 = itemView.findViewById(R.id.tv2);
                tv3 = itemView.findViewById(R.id.tv3);
                llTop = itemView.findViewById(R.id.ll_top);
            }
        }
    }

    /**
     * Refetches the detail, like setDelData but without the toast.
     */
    public void cancel() {
        prseter.getDetOrder(order_id, type);
    }

    /**
     * Refetches whenever the screen returns to the foreground, so the status stays current.
     */
    @Override
    public void onResume() {
        super.onResume();
        prseter.getDetOrder(order_id, type);
    }
}

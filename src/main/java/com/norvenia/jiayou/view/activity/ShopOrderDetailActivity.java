/*
 * Shows one shop order: onCreate reads an order id from the launching intent, makes a
 * ShopOrdrPresenter, attaches this activity to it and asks it for the order detail. setAddressData
 * then takes the loaded ShopOrderDetailBean, keeps its data in the data field and fills the views
 * from it, using only the first goods line of the detail list. The order status picks the bottom
 * action bar: pay and cancel, logistics tracking, or hidden. The pay button opens NewsPayActivity
 * with extras taken from data. Cancel opens a confirm dialog and then calls
 * presenter.getValueAndKey. deletSuccess shows a toast and closes the screen.
 */
package com.norvenia.jiayou.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.ShopOrderDetailBean;
import com.norvenia.jiayou.presenter.ShopOrdrPresenter;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.util.UIManager;
import com.norvenia.jiayou.view.CommomDialog;

public class ShopOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private String username;
    private String address;
    @BindView(R.id.iv_tupiao)
    ImageView iv;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_geige)
    TextView tvGuige;
    @BindView(R.id.tv_reduce_price)
    TextView tvReduce;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.rl)
    View rls;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_single_price)
    TextView tvSinglePrcice;
    @BindView(R.id.tv_pay_no)
    TextView tvPayNo;
    @BindView(R.id.tv_fahuo_no)
    TextView tvFahuoNo;
    @BindView(R.id.tv_shouhuo_no)
    TextView tvShouhuoNo;
    private int number;
    private String name;
    private String original_price;
    private String order_amount;
    private String goods_amount;
    private ShopOrderDetailBean.DataBean data;
    @BindView(R.id.ivs)
    ImageView ivs;
    @BindView(R.id.rl_yh)
    RelativeLayout rlYh;
    @BindView(R.id.view)
    View view;
    int order_id;

    private String address1;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_rel_pay)
    TextView tvRelPay;

    private String order_sn;
    ShopOrdrPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        ButterKnife.bind(this);
        // If the intent has no "order_id" extra, the id falls back to 0 and is still sent to
        // getOrderDetail.
        order_id = getIntent().getIntExtra("order_id", 0);
        presenter = new ShopOrdrPresenter();
        // The view is attached before getOrderDetail is called, so the presenter already holds
        // this activity when it makes the request.
        presenter.attachView(this);
        presenter.getOrderDetail(order_id);
        // This first pay listener reads data, which setAddressData assigns. For status 1 or 3,
        // setAddressData later replaces this listener with its own.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopOrderDetailActivity.this,
                        NewsPayActivity.class);
                intent.putExtra("oil_type", "market");
                intent.putExtra("typeName", 2);
                intent.putExtra("type", data.getDetail().get(0).getGoods_name());
                intent.putExtra("order_no", data.getOrder_sn() + "");
                intent.putExtra("numbers", data.getDetail().get(0).getNum() + "");
                // The id is sent as a String extra, not as an int.
                intent.putExtra("order_id", data.getId()  + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a short toast, then finishes the activity and returns to the previous screen.
     */
    public void deletSuccess() {
        ToastUtils.showShort("取消成功");
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every getDetail().get(0) call here needs at least one goods line; an empty list throws
     * IndexOutOfBoundsException. The parameter is final because the logistics listener below reads
     * it.
     */
    public void setAddressData(final ShopOrderDetailBean orderDetailBean) {
        data = orderDetailBean.getData();
        username = data.getConsignee();
        number = data.getDetail().get(0).getNum();
        name = data.getDetail().get(0).getGoods_name();
        original_price = data.getDetail().get(0).getGoods_price();
        // The address is read from the public field all_address, not through a getter.
        address = data.all_address;

        goods_amount = data.getDetail().get(0).getMarket_price();
        order_amount = data.getOrder_amount();
        tvStatus.setText(data.getStatus_txt());
        order_sn = data.getId() + "";
        tvName.setText(data.getConsignee());
        tvPhone.setText(data.getMobile());
        tvAddress.setText(address);
        tvReduce.setText("￥" + data.getCoupon_amount());
        Glide.with(this).load(data.getDetail().get(0).getThumb())
                .into(iv);
        tvShopName.setText(data.getDetail().get(0).getGoods_name());
        tvGuige.setText(data.getDetail().get(0).getAttr_name());
        // The quantity is prefixed with "X", so a num of 2 shows as "X2".
        tvNumber.setText("X" + data.getDetail().get(0).getNum());

        tvSinglePrcice.setText("￥" + data.getDetail().get(0).getGoods_price());
        tvPay.setText("￥" + data.getPay_amount());
        // tvPay and tvRelPay both show pay_amount.
        tvRelPay.setText("￥" + data.getPay_amount());
        tvOrderInfo.setText("订单编码:   " + data.getOrder_sn());
        tvOrderNo.setText("创建时间:    " + data.getOrder_time());
        // Each of the three time rows (shipping, confirm, pay) is hidden when its time is null or
        // empty and shown with a label otherwise. The visibility is set in both branches, so the
        // row is correct if this method runs again.
        if(TextUtils.isEmpty(data.getShipping_time())){
            tvFahuoNo.setVisibility(View.GONE);
        }else{
            tvFahuoNo.setVisibility(View.VISIBLE);
            tvFahuoNo.setText("发货时间:    " + data.getShipping_time());
        }


        if(TextUtils.isEmpty(data.getConfirm_time())){
            tvShouhuoNo.setVisibility(View.GONE);
        }else{
            tvShouhuoNo.setVisibility(View.VISIBLE);
            tvShouhuoNo.setText("收货时间:    " + data.getConfirm_time());
        }


        if(TextUtils.isEmpty(data.getPay_time())){
            tvPayNo.setVisibility(View.GONE);
        }else{
            tvPayNo.setVisibility(View.VISIBLE);
            tvPayNo.setText("支付时间:    " + data.getPay_time());
        }


        // free_amount must parse as a number: null throws NullPointerException and other
        // non-numeric text throws NumberFormatException. For example, "0.00" parses to 0 and shows
        // the free-shipping label, while "8.5" shows "￥8.5".
        if(Double.parseDouble(data.free_amount) == 0){
            tvYunfei.setText("包邮");
        }else{
            tvYunfei.setText("￥" + data.free_amount);
        }


        int order_status = data.getOrder_status();
        // Status 1 shows pay and cancel buttons. Status 5 and any unlisted status hide the bar.
        // Status 3 shows only the logistics button. Status 2 shows the bar but hides both buttons.
        if (order_status == 1) {
            rls.setVisibility(View.VISIBLE);
            tvSure.setText("立即付款");
            tvCancel.setText("取消订单");
            // When is_oilcard is 1, the whole bar is hidden again, which overrides the VISIBLE set
            // just above.
            if (data.is_oilcard == 1) {
                rls.setVisibility(View.GONE);
            }else{
                rls.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
            }

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CommomDialog(ShopOrderDetailActivity.this, R.style.dialog, "你确定取消该订单?", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // The id string is parsed as an int, so non-numeric ids throw
                                // NumberFormatException. The dialog is dismissed after the request
                                // is started, and the last constructor argument is 0.
                                presenter.getValueAndKey(Integer.parseInt(data.getId()));
                                dialog.dismiss();


                            } else {
                                dialog.dismiss();
                            }

                        }
                    }, 0).setTitle("提示").show();
                }
            });
            // This listener replaces the one from onCreate. It sends the same extras, except that
            // order_no is passed as returned instead of having an empty string appended.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShopOrderDetailActivity.this,
                            NewsPayActivity.class);
                    intent.putExtra("oil_type", "market");
                    intent.putExtra("typeName", 2);
                    intent.putExtra("type", data.getDetail().get(0).getGoods_name());
                    intent.putExtra("order_no", data.getOrder_sn());
                    intent.putExtra("numbers", data.getDetail().get(0).getNum() + "");
                    intent.putExtra("order_id", data.getId()  + "");
                    startActivity(intent);
                }
            });

        } else if (order_status == 5) {
            rls.setVisibility(View.GONE);
        } else if (order_status == 3) {
            rls.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvSure.setText("查看物流");
            tvSure.setBackgroundResource(R.drawable.tv_shop_selcet);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a tracking page query from shipping_code and shipping_company and
                    // opens it in a web view with an empty title.
                    UIManager.showUrlWebView(ShopOrderDetailActivity.this, "", "https://m.kuaidi100.com/app/query?nu=" + orderDetailBean.getData().shipping_code + "&com=" + orderDetailBean.getData().shipping_company + "&coname=android");

                }
            });
        } else if (order_status == 2) {
            rls.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else {
            rls.setVisibility(View.GONE);
        }


    }

}

/*
 * Shows the coupons that apply to an amount and returns the one the user taps. onCreate wires the
 * adapter to a list shared with this activity, attaches the presenter and requests coupons for the
 * intent's values. setCoupon refills the list and switches between the list and the empty text.
 * changeId turns the tapped row into both int extras and a CouponBean, then ends with result code
 * 1001.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.NumCouponAdapter;
import com.norvenia.jiayou.bean.CouponBean;
import com.norvenia.jiayou.bean.NewCouponBean;
import com.norvenia.jiayou.common.OnChangePackageListener;
import com.norvenia.jiayou.presenter.NumCouponPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券. Reads the extras "amount", "mouth" and "channel" (all String), lists the coupons for
 * that amount and answers a tap on a usable coupon with result 1001 carrying the int extras
 * "amount" (the coupon's money) and "coupon_id", and the same coupon as the Serializable "coupon".
 */
public class NumCouponActivity extends BaseActivity implements OnChangePackageListener {
    private NumCouponPresenter presenter;
    private NumCouponAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<NewCouponBean.DataBean.CouponBean> couponList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_num_coupon);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        // The activity is passed both as the context and, through the next line, as the listener
        // whose changeId receives taps.
        adapter = new NumCouponAdapter(couponList, this);
        adapter.setOnChangePackageListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        presenter = new NumCouponPresenter();
        // Attached before the request so the presenter has a view to call setCoupon on.
        presenter.attachView(this);
        // NumChargeActivity asks for its phone top-up (channel 2) with "numberMoney".
        String phoneAmount = getIntent().getStringExtra("numberMoney");
        // For example, numberMoney "50" sends ("50", mouth, "2"), ignoring the amount and channel
        // extras. Without numberMoney, all three come from amount, mouth and channel, and any of
        // them may be null.
        presenter.getKeyAndValue(phoneAmount != null ? phoneAmount : getIntent().getStringExtra("amount"),
                getIntent().getStringExtra("mouth"), phoneAmount != null ? "2" : getIntent().getStringExtra("channel"));
    }

    /**
     * Clearing first keeps repeated responses from stacking duplicates. A null data or null coupon
     * list leaves the list empty and shows the empty text.
     */
    public void setCoupon(NewCouponBean newCouponBean) {
        couponList.clear();
        if (newCouponBean.getData() != null && newCouponBean.getData().getCoupon() != null) {
            couponList.addAll(newCouponBean.getData().getCoupon());
        }
        if (couponList.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Called in both branches, so the adapter redraws even when the list became empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeId(int id) {
        NewCouponBean.DataBean.CouponBean couponBean = couponList.get(id);
        Intent intent = new Intent();
        // The money string is parsed as a double and truncated, so "30.5" becomes 30. A
        // non-numeric string throws NumberFormatException, and null throws NullPointerException.
        intent.putExtra("amount", (int) Double.parseDouble(couponBean.getMoney()));
        intent.putExtra("coupon_id", couponBean.getId());
        // NumChargeActivity reads the pick as the Serializable "coupon".
        CouponBean coupon = new CouponBean();
        // The int id becomes a String through concatenation, for example 12 becomes "12".
        coupon.id = couponBean.getId() + "";
        coupon.title = couponBean.getName();
        coupon.amount = (int) Double.parseDouble(couponBean.getMoney());
        // min_money must also parse as a number, or the tap throws before any result is set.
        coupon.min_amount = Float.parseFloat(couponBean.getMin_money());
        coupon.finished_at = couponBean.getEnd_time();
        coupon.status = 1;
        intent.putExtra("coupon", coupon);
        // Uses the custom code 1001 rather than RESULT_OK, so the caller must test for 1001.
        setResult(1001, intent);
        finish();
    }
}

/*
 * Shows a success or failure notice after payment, and a tap on the confirm text opens an order
 * detail screen picked by the intent's typeName.
 */
package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        // messageEvent must be present; "1" means success and any other value shows failure.
        String messageEvent = getIntent().getStringExtra("messageEvent");
        if (messageEvent.equals("1")){
            tv.setText("支付成功");
        } else {
            tv.setText("支付失败");
        }
        // order_id must hold a decimal int by the time the confirm text is tapped, since both
        // routes parse it.
        final String order_id = getIntent().getStringExtra("order_id");
        final int typeName = getIntent().getIntExtra("typeName", 0);
        final String oil_type = getIntent().getStringExtra("oil_type");
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // typeName 2 goes to the shop order screen with an int id; every other value opens
                // the oil order screen, passing the parsed id back as a String along with
                // oil_type.
                if (typeName == 2) {
                    Intent intent = new Intent(PaySuccessActivity.this, ShopOrderDetailActivity.class);
                    intent.putExtra("order_id", Integer.parseInt(order_id));
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(PaySuccessActivity.this, MoreNewsOrderDetailActivity.class);
                    intent.putExtra("order_id", Integer.parseInt(order_id) + "");
                    intent.putExtra("type", oil_type);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}

/*
 * Row holder that fills three ButterKnife-bound views in one of two ways. setData shows a discount
 * as 折 text, a name, and a tag image loaded with Glide. initData shows an amount and a price in 元
 * and hides the tag.
 */
package com.norvenia.jiayou.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvenia.jiayou.bean.MobileAllBean;
import com.norvenia.jiayou.bean.MobileBean;

public class ChangePhoneHolder extends RecyclerView.ViewHolder {

    TextView amountView;
    TextView discountView;
    ImageView tagView;



    public ChangePhoneHolder(View itemView) {
        super(itemView);
        // Must run before setData or initData, since it fills the three view fields.
        ButterKnife.bind(this, itemView);
    }

    public void setData(MobileAllBean.DataBean.ListBean listBean, Context context) {
        // The discount string is divided by 10 and suffixed with 折, so "85" shows 8.5折;
        // non-numeric text throws NumberFormatException.
        amountView.setText(Float.parseFloat(listBean.getDiscount()) / 10 + "折");
        discountView.setText(listBean.getName());
        Glide.with(context).load(listBean.getImg_url()).into(tagView);
    }

    public void initData(MobileBean.DataBean.ListBean listBean) {
        Log.i("==================",listBean.getConfig_key()+"元");
        amountView.setText(listBean.getConfig_key() + "元");
        discountView.setText("售价" +listBean.getConfig_value()+ "元");
        // Visibility is changed only here; setData leaves it as it was.
        tagView.setVisibility(View.GONE);

    }
}

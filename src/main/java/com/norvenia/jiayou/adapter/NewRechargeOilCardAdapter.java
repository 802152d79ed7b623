/*
 * Supplies ViewPager pages for oil cards. Each page shows either a card, with its type icon and
 * number, or an add-card panel. With data set, the page count is its size, or 1 when empty so an
 * add page always exists. Before setDatas, the count comes from setItems. getItemPosition returns
 * POSITION_NONE, so every notifyDataSetChanged rebuilds all pages. Taps lead to the login screen
 * when the user is not logged in.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewCardBean;
import com.norvenia.jiayou.util.LoginUtils;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.AddOilCardActivity;
import com.norvenia.jiayou.view.activity.GetOilCardActivity;
import com.norvenia.jiayou.view.activity.NewLoginActivity;

import java.util.List;

public class NewRechargeOilCardAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Used as the page count only while data is null.
     */
    private int length;
    private List<NewCardBean.DataBean.OilcardBean> data;

    public NewRechargeOilCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (data != null) {
            // E.g. an empty list gives one page holding the add panel, and three cards give three
            // pages.
            return data.size() == 0 ? 1 : data.size();
        } else return length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own inflated view, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A fresh view is inflated for every page instantiation, with no reuse.
        View view = View.inflate(context, R.layout.item_package_recharge_oil_card, null);
        RelativeLayout rlBgAdd = (RelativeLayout) view.findViewById(R.id.rl_bg_add);
        View addLayout = view.findViewById(R.id.iv_card_one);
        // When logged in this opens GetOilCardActivity, which differs from the add panel's target
        // below.
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogin()) {
                    context.startActivity(new Intent(context, GetOilCardActivity.class));
                } else {
                    context.startActivity(new Intent(context, NewLoginActivity.class));
                }
            }
        });
        View llBg = view.findViewById(R.id.ll_bg);

        // With no data every page shows the add panel, e.g. data null and setItems(2) give two add
        // pages.
        if (data == null || data.size() == 0) {
            rlBgAdd.setVisibility(View.VISIBLE);
            llBg.setVisibility(View.GONE);
        } else {
            // An entry without a card number is shown as an add slot rather than a card.
            if (data.get(position).getCard_no() == null) {
                rlBgAdd.setVisibility(View.VISIBLE);
                llBg.setVisibility(View.GONE);
            } else {
                rlBgAdd.setVisibility(View.GONE);
                llBg.setVisibility(View.VISIBLE);
                ImageView ivType = (ImageView) view.findViewById(R.id.iv_type);

                TextView tvCardNo = (TextView) view.findViewById(R.id.tv_card_no);

                view.findViewById(R.id.add_oil_card_sinopec_rb);
                if (data.size() != position) {
                    // Type "1" selects R.mipmap.shihua, and any other value selects
                    // R.mipmap.shiyou.
                    if (data.get(position).getType().equals("1")) {
                        ivType.setImageResource(R.mipmap.shihua);
                    } else {
                        ivType.setImageResource(R.mipmap.shiyou);
                    }
                    tvCardNo.setText(data.get(position).getCard_no());
                } else {
                    rlBgAdd.setVisibility(View.VISIBLE);
                    llBg.setVisibility(View.GONE);
                }
            }
        }

        // When logged in this opens AddOilCardActivity. Otherwise it shows a toast and then opens
        // login.
        rlBgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogin()) {
                    context.startActivity(new Intent(context, AddOilCardActivity.class));
                } else {
                    ToastUtils.showShort("请先登录");
                    context.startActivity(new Intent(context, NewLoginActivity.class));
                }
            }
        });
        // The page must be added to the container and returned, because isViewFromObject compares
        // against this same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 97% of the pager width, so a 3% strip of the next page shows.
        return 0.97f;
    }

    /**
     * No notify happens here. The caller must call notifyDataSetChanged after changing the count,
     * because ViewPager rejects an unannounced count change.
     */
    public void setItems(int length) {
        this.length = length;
    }

    public void setDatas(List<NewCardBean.DataBean.OilcardBean> data) {
        this.data = data;
        // Combined with POSITION_NONE, this rebuilds every page from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells ViewPager that no existing page keeps its position, so all pages are destroyed and
        // recreated on each data change.
        return POSITION_NONE;
    }
}

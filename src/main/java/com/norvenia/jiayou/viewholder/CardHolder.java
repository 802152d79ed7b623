/*
 * RecyclerView holder for one card row. The constructor binds its three views through ButterKnife,
 * and initData fills the number text and type icon from an OilcardBean.
 */
package com.norvenia.jiayou.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.NewCardBean;

public class CardHolder extends BaseHolder {
    @BindView(R.id.tv_card_no)
    TextView cardNumberView;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_delete)
    public ImageView deleteView;

    public CardHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initData(NewCardBean.DataBean.OilcardBean oilcardBean) {
        cardNumberView.setText(oilcardBean.getCard_no());
        // Only the exact string "1" selects shihua; any other value shows shiyou. getType() must
        // be non-null, because equals is called on it.
        if (oilcardBean.getType().equals("1")) {//1是石化，2是石油
            ivType.setImageResource(R.mipmap.shihua);
        } else {
            ivType.setImageResource(R.mipmap.shiyou);
        }
    }
}

/*
 * Shows a question's title and intro. Both strings go through Html.fromHtml, so markup in the bean
 * renders as styled text rather than raw tags.
 */
package com.norvenia.jiayou.holder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.QuestionBean;
import com.norvenia.jiayou.viewholder.BaseHolder;

public class QuestionInfoHolder extends BaseHolder {
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.intro)
    TextView introView;
    public QuestionInfoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The bean and both of its strings must be non-null, because each is passed straight to
     * Html.fromHtml.
     */
    public void initData(QuestionBean bean){
       titleView.setText(Html.fromHtml(bean.title));
       introView.setText(Html.fromHtml(bean.intro));
    }
}

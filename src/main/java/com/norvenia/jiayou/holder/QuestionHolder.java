/*
 * Row holder for a question list. The constructor binds the title view with ButterKnife, and
 * initData puts the given title string into it unchanged.
 */
package com.norvenia.jiayou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.viewholder.BaseHolder;

public class QuestionHolder extends BaseHolder {
    @BindView(R.id.item_question_title)
    TextView titleView;

    public QuestionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initData(String title){
        titleView.setText(title);
    }
}

/*
 * Single callback that receives a QuestionListBean, identical in shape to QuestionView.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.QuestionListBean;

public interface QuestionInfoView {
    void update(QuestionListBean questionListBean);
}

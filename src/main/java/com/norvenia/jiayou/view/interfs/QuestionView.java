/*
 * Single callback that receives a QuestionListBean, identical in shape to QuestionInfoView.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.QuestionListBean;

public interface QuestionView {
    void update(QuestionListBean questionListBean);
}

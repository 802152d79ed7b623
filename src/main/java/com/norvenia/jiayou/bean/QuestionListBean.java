/*
 * Wraps a list of QuestionBean that starts empty instead of null.
 */
package com.norvenia.jiayou.bean;

import java.util.ArrayList;
import java.util.List;

public class QuestionListBean {
    public List<QuestionBean> items = new ArrayList<>();
}

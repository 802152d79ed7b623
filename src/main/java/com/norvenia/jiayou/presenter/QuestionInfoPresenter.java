package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.QuestionInfoActivity;

/**
 * Presenter typed to QuestionInfoActivity through BasePresenter.
 */
public class QuestionInfoPresenter extends BasePresenter<QuestionInfoActivity> {
    public void getInfo(String name){
    }
}

package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.QuestionActivity;

/**
 * Presenter typed to QuestionActivity through BasePresenter.
 */
public class QuestionPresenter extends BasePresenter<QuestionActivity> {
    public void getQuestion(){
    }

}

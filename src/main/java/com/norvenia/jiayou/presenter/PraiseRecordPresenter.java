package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.PraiseRecordActivity;

/**
 * Presenter typed to PraiseRecordActivity through BasePresenter.
 */
public class PraiseRecordPresenter extends BasePresenter<PraiseRecordActivity> {
    public void queryRecord() {
    }
}

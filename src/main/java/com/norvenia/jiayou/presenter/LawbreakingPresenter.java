package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.LawbreakingActivity;

/**
 * Presenter bound to LawbreakingActivity through BasePresenter's type argument.
 */
public class LawbreakingPresenter extends BasePresenter<LawbreakingActivity> {
    public void lawbreaking(String city,String code,String carNumber,String engineCode) {
    }
}

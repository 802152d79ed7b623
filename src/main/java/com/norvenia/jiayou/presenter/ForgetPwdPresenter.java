package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.ForgetPwdActivity;

/**
 * Presenter bound to ForgetPwdActivity through BasePresenter's type argument.
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdActivity> {

    public void getMsgCode(String mobile) {
    }

    public void changePwd(String mobile,String code,String password) {
    }
}

package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.BindMobileActivity;

/**
 * 绑定手机，或更换手机
 */
public class BindMobilePresenter extends BasePresenter<BindMobileActivity>{

    public void getSmsCode(String mobile) {
    }

    public void bindMobile(String code, String phone,String captcha_id,String key) {
    }

}

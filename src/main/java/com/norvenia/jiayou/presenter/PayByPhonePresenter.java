package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.PhonePayActivity;

/**
 * Presenter typed to PhonePayActivity through BasePresenter.
 */
public class PayByPhonePresenter extends BasePresenter<PhonePayActivity> {

    public void PayMoney(String phone,String money,String number,String mobileType,String type1) {
    }
}

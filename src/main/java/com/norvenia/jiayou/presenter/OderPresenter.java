package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.NewOrderActivity;

/**
 * Presenter typed to NewOrderActivity through BasePresenter.
 */
public class OderPresenter extends BasePresenter<NewOrderActivity> {
    public void getOrder(int addressId){

    }

    public void getPhone(int addressId){

    }
}

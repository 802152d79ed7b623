package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.OrderDetailPay;

/**
 * Presenter typed to OrderDetailPay through BasePresenter.
 */
public class OrdrePayPresenter extends BasePresenter<OrderDetailPay> {
    public void Pay(String orderId,String channel){
    }

    public void PayPhone(String orderId,String channel){
    }
}

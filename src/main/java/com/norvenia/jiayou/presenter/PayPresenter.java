package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.PayActivity;

/**
 * Presenter typed to PayActivity. recharge takes the amount as a float, while the other methods
 * take strings.
 */
public class PayPresenter extends BasePresenter<PayActivity> {
    public void payOrder(String id,String type){
    }
    public void getFreeOilCard(String name,String phone,String id_card,String email,String card) {

    }

    public void setOrder(String appToken,String orderNo,String oil_no,String oil_weight, String pay_type) {

    }

    public void getPayOrder(String appToken,String orderNo, String oilNo) {

    }

    public void newRecharge(String orderId,String taocan,String vehicle,String name,String phone,String type) {
    }

    public void recharge(String vt, float money,String payType,String appId,String moblie) {

    }
}

/*
 * Payment reply holding order id, payment method, a pay_info string and a nested PayInfoBean.
 */
package com.norvenia.jiayou.bean;

public class PayBean {

    public String order_id;
    public String payment_method;
    public String pay_info;
    public PayInfoBean weixin_app;
}

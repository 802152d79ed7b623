/*
 * Six string parameters nested in PayBean as weixin_app; same fields as DataBean.
 */
package com.norvenia.jiayou.bean;

public class PayInfoBean {

    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;
}

/*
 * Holds six string payment parameters, the same field set as PayInfoBean.
 */
package com.norvenia.jiayou.bean;

public class DataBean {
    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;
}

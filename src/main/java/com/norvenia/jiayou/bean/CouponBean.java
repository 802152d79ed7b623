/*
 * Serializable coupon record holding amount, minimum spend, validity window, status, channel and
 * an optional nested recharge package, all as public mutable fields.
 */
package com.norvenia.jiayou.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {

    public String id;
    public String title;
    public int type;
    public int amount;
    public float min_amount;
    public String started_at;
    public String finished_at;
    public String recharge_id;
    public int only_recharge;
    public int status;
    public String channel;
    public CouponPackageBean recharge;
}

/*
 * Serializable summary of an order being placed: recharge type, total, coupon and payable amounts,
 * plus card, recharge and coupon ids.
 */
package com.norvenia.jiayou.bean;

import java.io.Serializable;

public class OrderInfoBean implements Serializable{

    public String rechargeType;
    public float totalMoney;
    public int couponMoney;
    public float payMoney;
    public float amount;
    public String cardId;
    public String rechargeId;
    public String couponId;

    /**
     * Values are stored as given, with no checks; amount is the fifth parameter, after payMoney,
     * and couponMoney is an int while the other amounts are floats.
     */
    public OrderInfoBean(String rechargeType, float totalMoney, int couponMoney, float payMoney,float amount,String cardId,String rechargeId,String couponId) {
        this.rechargeType = rechargeType;
        this.totalMoney = totalMoney;
        this.couponMoney = couponMoney;
        this.payMoney = payMoney;
        this.cardId = cardId;
        this.rechargeId = rechargeId;
        this.couponId = couponId;
        this.amount = amount;
    }
}

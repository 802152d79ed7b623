/*
 * Serializable pair of a title and a float discount, nested in CouponBean as recharge.
 */
package com.norvenia.jiayou.bean;

import java.io.Serializable;

public class CouponPackageBean implements Serializable {
    public String title;
    public float  discount;
}

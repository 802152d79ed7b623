/*
 * A page of CouponBean items with a total count; items starts as an empty ArrayList rather than
 * null.
 */
package com.norvenia.jiayou.bean;

import java.util.ArrayList;
import java.util.List;

public class CouponsBean {

    public List<CouponBean> items = new ArrayList<>();
    public int total;

}

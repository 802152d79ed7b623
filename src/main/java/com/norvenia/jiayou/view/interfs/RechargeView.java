/*
 * Same two callbacks as InstantView: a RechargeBean through update and a CouponsBean through
 * getCoupon.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.CouponsBean;
import com.norvenia.jiayou.bean.RechargeBean;

public interface RechargeView {
    void update(RechargeBean rechargeBean);
    void getCoupon(CouponsBean couponlist);
}

/*
 * Two callbacks: update receives a RechargeBean and getCoupon receives a CouponsBean, the same
 * shape as RechargeView.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.CouponsBean;
import com.norvenia.jiayou.bean.RechargeBean;

public interface InstantView {
    void update(RechargeBean rechargeBean);
    void getCoupon(CouponsBean couponlist);
}

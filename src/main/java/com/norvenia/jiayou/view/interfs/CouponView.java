/*
 * Callback through which a screen receives a CouponsBean via update.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.CouponsBean;

public interface CouponView {
    void update(CouponsBean couponlist);
}

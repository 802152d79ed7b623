package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of coupon/coupon/list.json?page=&status=: {code, msg, data:{coupon:[{title, amount,
 * min_amount, finished_at, area_text}]}}, one page of the user's coupons with the given status
 * (1 usable, 2 used, 3 expired). A coupon has the fields of NewsCouponBean's CouponListBean, so
 * the same holders show it.
 */
public class NewsCouponesBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CouponBean> coupon;

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public static class CouponBean extends NewsCouponBean.DataBean.CouponListBean {
        }
    }
}

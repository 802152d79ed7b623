package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * A coupon list: {code, msg, data:{coupon_list:[{title, amount, min_amount, finished_at,
 * area_text}]}}. amount and min_amount are numeric strings (min_amount "0" = no threshold),
 * finished_at the expiry date, area_text where the coupon applies. The coupon holders of
 * holder/ (MyViewHolder, MyViewOlderHolder, MyViewTopHolder) show one CouponListBean.
 */
public class NewsCouponBean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<CouponListBean> coupon_list;

        public static class CouponListBean {
            private String title;
            private String amount;
            private String min_amount;
            private String finished_at;
            public String area_text;

            public String getTitle() {
                return title;
            }

            public String getAmount() {
                return amount;
            }

            public String getMin_amount() {
                return min_amount;
            }

            public String getFinished_at() {
                return finished_at;
            }
        }
    }
}

package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of coupon/coupon/use.json (body {month, amount, channel}): {code, msg, data:{count,
 * coupon:[{id, name, money, min_money, end_time, status}]}}. count is the number of coupons usable
 * for that amount; id is an integer, money and min_money are strings of whole yuan, status is "1"
 * for a usable coupon.
 */
public class NewCouponBean {
    private int code;
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<CouponBean> coupon;

        public int getCount() {
            return count;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public static class CouponBean {
            private int id;
            private String name;
            private String money;
            private String min_money;
            private String end_time;
            private String status;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMoney() {
                return money;
            }

            public String getMin_money() {
                return min_money;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}

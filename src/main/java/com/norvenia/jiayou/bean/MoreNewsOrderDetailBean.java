/*
 * Holds the parsed detail of a recharge order: card and holder, amounts, coupon, order number and
 * time, and the list of per-month recharges. Some fields are public and read directly while the
 * rest are private with getters; both kinds are filled by reflection from reply keys with the same
 * names.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of recharge/order/detail.json: {code, msg, data:{...}}. Amounts, discount (a percentage,
 * e.g. "95") and the other texts are strings; user_oilcard_type and order_status are numbers.
 * detail lists the monthly recharges of the order.
 */
public class MoreNewsOrderDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * user_oilcard_type and order_status are ints and stay 0 when absent, while the
         * neighbouring oilcard_type and order_type are strings, so a type from one group must be
         * converted before it is compared with the other.
         */
        public int user_oilcard_type;
        public String discount;
        public String order_amount;
        public String coupon_amount;
        public String mobile;
        public String order_type;
        public int order_status;
        public String oilcard_type;
        private String user_oilcard_no;
        private String name;
        private String pay_amount;
        private String recharge_amount;
        private String coupon;
        private String order_sn;
        private String order_time;
        private List<DetailBean> detail;

        public String getUser_oilcard_no() {
            return user_oilcard_no;
        }

        public String getName() {
            return name;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_time() {
            return order_time;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            /**
             * result_status is an int beside the String status field; they come from separate
             * reply keys and are not interchangeable.
             */
            public int result_status;
            private String amount;
            private String recharge_time;
            private String month;
            private String status;

            public String getAmount() {
                return amount;
            }

            public String getRecharge_time() {
                return recharge_time;
            }

            public String getMonth() {
                return month;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}

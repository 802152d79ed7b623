/*
 * Holds the decoded reply of one old-style order detail: the outer object, its data block with the
 * order's figures, and the per-row list under data.items. Callers reach the rows through
 * getData().getItems(). Every field here is read through a getter and none has a setter, so values
 * come only from decoding.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of the old api/order_detail: {code, msg, data:{order_id, status, coupon_id, pay_amount,
 * recharge_amount, created_at, items:[{benqi, pay_at, status_name, qishu, months}]}}. order_id,
 * status, coupon_id, qishu and months are numbers; read after the Gson round trip they are text
 * like "12345.0" and "0.0".
 */
public class NewOrderDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String because the number arrives as text like "12345.0". Integer.parseInt
         * throws NumberFormatException on that text, so go through Double.parseDouble before
         * turning it into an int.
         */
        private String order_id;
        private String status;
        private String coupon_id;
        private String pay_amount;
        private String recharge_amount;
        private String created_at;
        private List<ItemsBean> items;

        public String getOrder_id() {
            return order_id;
        }

        public String getStatus() {
            return status;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String benqi;
            private String pay_at;
            private String status_name;
            /**
             * Like months, this reads as text such as "3.0". A numeric check needs a parse through
             * double, because a plain string compare with "3" does not match.
             */
            private String qishu;
            private String months;

            public String getBenqi() {
                return benqi;
            }

            public String getPay_at() {
                return pay_at;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getQishu() {
                return qishu;
            }

            public String getMonths() {
                return months;
            }
        }
    }
}

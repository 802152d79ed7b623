/*
 * Holds the parsed detail of a phone recharge order: its id, status, phone number, coupon,
 * amounts, creation time and a list of item records. Fields are private and filled only by
 * reflection from reply keys spelled like their names; inside data, status is the only number and
 * everything else stays text.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of the old api/mobile_order_detail: {code, msg, data:{order_id, status, mobile,
 * coupon_id, pay_amount, recharge_amount, created_at, items:[{benqi, pay_at, status_name, qishu,
 * months}]}}. status is a number (-1 cancelled, 0 unpaid, 1 ongoing, 3 completed).
 */
public class MobileDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        /**
         * An int, so a reply without status leaves 0, which reads the same as unpaid.
         */
        private int status;
        private String mobile;
        private String coupon_id;
        /**
         * pay_amount and recharge_amount are kept as text; compare them after parsing, not as
         * strings, since "9" sorts after "10".
         */
        private String pay_amount;
        private String recharge_amount;
        private String created_at;
        private List<ItemsBean> items;

        public String getOrder_id() {
            return order_id;
        }

        public int getStatus() {
            return status;
        }

        public String getMobile() {
            return mobile;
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

        /**
         * Every item field is a String, months included, so any item arithmetic needs parsing
         * first, e.g. Integer.parseInt("12").
         */
        public static class ItemsBean {
            private String benqi;
            private String pay_at;
            private String status_name;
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

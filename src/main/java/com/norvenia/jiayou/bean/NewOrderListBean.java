/*
 * Holds the decoded order list reply; callers walk getData().getList() and read each ListBean.
 * Most fields go through getters, but user_oilcard_no and total_amount are public fields with no
 * getter and are read directly.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of recharge/order/orderList.json: {code, msg, data:{list:[...]}}. id is a string of
 * digits (it travels as the String extra "order_id" and is parsed later); order_status is a
 * number; the amounts, dates and other texts are strings.
 */
public class NewOrderListBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * These two are public fields with no getter, unlike the fields below. When the reply
             * leaves them out they keep their default of null.
             */
            public String user_oilcard_no;
            public String total_amount;
            /**
             * Kept as a String of digits so it can go unchanged into the String extra "order_id".
             * Whatever parses it later gets a NumberFormatException on null, blank or non-digit
             * text.
             */
            private String id;
            private String order_sn;
            /**
             * An int, so a missing key reads as 0, the same as a real status of 0. Zero therefore
             * cannot be used to detect absence.
             */
            private int order_status;
            private String order_text;
            private String order_time;
            private String name;
            private String mobile;
            private String next_recharge_date;
            private String recharge_amount;
            private String current_recharge;

            public String getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getOrder_status() {
                return order_status;
            }

            public String getOrder_text() {
                return order_text;
            }

            public String getOrder_time() {
                return order_time;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNext_recharge_date() {
                return next_recharge_date;
            }

            public String getRecharge_amount() {
                return recharge_amount;
            }

            public String getCurrent_recharge() {
                return current_recharge;
            }
        }
    }
}

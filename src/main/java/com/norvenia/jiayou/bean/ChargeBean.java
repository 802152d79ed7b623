/*
 * Maps the mobile recharge reply into the two inputs of ChangePhoneAdapter's NumChargeActivity
 * branches. One is the face-value amounts with one shared discount; the other is the plans, each
 * with its own discount and month count.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of the old api/mobile_recharge (GET): {code, msg, data:{amounts:["50",...], discount,
 * items:[{id, months, discount}]}}. Both discounts are factor strings, e.g. "0.95".
 */
public class ChargeBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> amounts;
        /**
         * Applies to every entry of amounts; ChangePhoneAdapter multiplies each amount by it to
         * get the sale price.
         */
        private String discount;
        private List<ItemsBean> items;

        public List<String> getAmounts() {
            return amounts;
        }

        public String getDiscount() {
            return discount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private int id;
            private int months;
            /**
             * Kept as a string and multiplied by 10 for display, e.g. 0.95 × 10 = 9.5 before 折 is
             * appended.
             */
            private String discount;

            public int getId() {
                return id;
            }

            public int getMonths() {
                return months;
            }

            public String getDiscount() {
                return discount;
            }
        }
    }
}

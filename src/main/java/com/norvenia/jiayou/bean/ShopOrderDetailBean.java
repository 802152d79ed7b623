/*
 * Holds one shop order in full: getData() returns the DataBean with the consignee and address
 * parts, the amounts, the status, a time for each step, and the goods in getDetail(). all_address,
 * free_amount, is_oilcard and the two shipping fields are public and read directly; the rest go
 * through getters. No field has a setter, so values come only from decoding.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of shop/order/detail.json: {code, msg, data:{...}}. id is a string of digits (it is
 * parsed with Integer.parseInt); amounts, prices, times and free_amount are strings;
 * order_status and is_oilcard are numbers. detail lists the goods, at least one.
 */
public class ShopOrderDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * all_address is a single text next to the split province, city, district and address
         * fields. Both come from the reply, and nothing here builds one from the other.
         */
        public String all_address;
        public String free_amount;
        /**
         * An int flag, so a missing key reads as 0.
         */
        public int is_oilcard;
        public String shipping_company;
        public String shipping_code;
        /**
         * Integer.parseInt(getId()) throws NumberFormatException on null, blank or text with a
         * decimal point. It therefore depends on the reply sending plain digits.
         */
        private String id;
        private String order_sn;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;
        private String status_txt;
        /**
         * The numeric status kept next to its text form status_txt; a missing key reads as 0.
         */
        private int order_status;
        /**
         * order_amount, coupon_amount and pay_amount are separate texts. Parse them as decimals
         * for arithmetic; for example, "100.00" parses to 100.00, not 100.
         */
        private String order_amount;
        private String coupon_amount;
        private String pay_amount;
        private String order_time;
        /**
         * pay_time, shipping_time and confirm_time stay null whenever the reply leaves them out,
         * so check before showing them.
         */
        private String pay_time;
        private String shipping_time;
        private String confirm_time;
        /**
         * Code taking getDetail().get(0) relies on at least one entry. An empty list throws
         * IndexOutOfBoundsException, and a missing one a NullPointerException.
         */
        private List<DetailBean> detail;

        public String getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getShipping_time() {
            return shipping_time;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String goods_name;
            /**
             * num is an int here, while NewShopOrderListBean's goods num is a String. Use
             * String.valueOf when it must go into a String extra.
             */
            private int num;
            private String goods_price;
            private String market_price;
            private String thumb;
            private String attr_name;

            public String getGoods_name() {
                return goods_name;
            }

            public int getNum() {
                return num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getThumb() {
                return thumb;
            }

            public String getAttr_name() {
                return attr_name;
            }
        }
    }
}

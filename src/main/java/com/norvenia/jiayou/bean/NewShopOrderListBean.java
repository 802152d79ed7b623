/*
 * Holds one page of shop orders: getData().getList() gives ListBean rows, each with its goods list
 * under getGoods(). order_sn, create_at, is_oilcard and the shipping fields are public and read
 * directly; the rest go through getters.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of shop/order/list.json: {code, msg, data:{list:[...]}}. id, order_status and is_oilcard
 * are numbers; goods holds at least one entry, whose num is a string (it travels as the String
 * extra "numbers"); amounts and texts are strings.
 */
public class NewShopOrderListBean {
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
            public String order_sn;
            public String create_at;
            /**
             * An int flag; a missing key also reads as 0, so only a nonzero value is a sure
             * signal.
             */
            public int is_oilcard;
            /**
             * Public text fields that stay null when the reply leaves them out, so check them
             * before showing or copying.
             */
            public String shipping_code;
            public String shipping_company;
            private int id;
            private int order_status;
            private String status_txt;
            private String pay_amount;
            /**
             * Code that takes getGoods().get(0) depends on the list having an entry. An empty list
             * throws IndexOutOfBoundsException, and a missing one leaves null and throws
             * NullPointerException.
             */
            private List<GoodsBean> goods;

            public int getId() {
                return id;
            }

            public int getOrder_status() {
                return order_status;
            }

            public String getStatus_txt() {
                return status_txt;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String goods_name;
                /**
                 * A String, so it can go straight into a String extra. Parse it with
                 * Integer.parseInt where a count is needed.
                 */
                private String num;
                private String attr_name;
                private String thumb;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getNum() {
                    return num;
                }

                public String getAttr_name() {
                    return attr_name;
                }

                public String getThumb() {
                    return thumb;
                }
            }
        }
    }
}

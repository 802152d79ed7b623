/*
 * Holds a page of shop orders nested twice: getData() gives the DataBeanX wrapper, and its
 * getData() gives the list of DataBean orders. Each order holds one GoodsBean, not a list.
 * original_price, username, address, order_type and order_sn are public fields read directly; the
 * rest use getters.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * A page of shop orders: {code, msg, data:{data:[{id, order_text, order_status, order_amount,
 * original_price, username, address, order_type, order_sn, goods:{goods_name, num, sku_name, sku_price,
 * amount, image}}]}}. id, order_status and goods.num are integers; order_type "oil_card" marks an
 * oil card order.
 */
public class ShopOrderListBean {
    private int code;
    private String msg;
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The order list sits at data.data, so a full read is bean.getData().getData(). Either level
     * can be null when the reply leaves it out.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int id;
            private String order_text;
            private int order_status;
            private String order_amount;
            public String original_price;
            public String username;
            public String address;
            /**
             * Compare with "oil_card".equals(order_type) so that a missing value counts as a non
             * oil card order instead of throwing.
             */
            public String order_type;
            public String order_sn;
            /**
             * A single object per order; a missing goods key leaves it null, so check it before
             * reading its fields.
             */
            private GoodsBean goods;

            public int getId() {
                return id;
            }

            public String getOrder_text() {
                return order_text;
            }

            public int getOrder_status() {
                return order_status;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String goods_name;
                /**
                 * An int here, unlike the String num in NewShopOrderListBean.
                 */
                private int num;
                private String sku_name;
                private String sku_price;
                private String amount;
                private String image;

                public String getGoods_name() {
                    return goods_name;
                }

                public int getNum() {
                    return num;
                }

                public String getSku_name() {
                    return sku_name;
                }

                public String getSku_price() {
                    return sku_price;
                }

                public String getAmount() {
                    return amount;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}

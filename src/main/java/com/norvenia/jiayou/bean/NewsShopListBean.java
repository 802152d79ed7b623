/*
 * Holds one floor tab of the shop home: getData().getCount() and getData().getList(), with one
 * ListBean per goods item. Prices and sales come as text, so they can be shown as they are but
 * must be parsed for arithmetic.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of shop/goods/goodsIndex.json (one floor tab of the shop home):
 * {code, msg, data:{count, list:[{id, goods_name, thumb, sell_price, virtual_sales}]}}. count and
 * id are integers.
 */
public class NewsShopListBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so a missing count reads as 0, the same as an empty tab.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String goods_name;
            private String thumb;
            private String sell_price;
            /**
             * Text here, while NewRechargeBean's virtual_sales is an int. Parse it before
             * comparing or summing.
             */
            private String virtual_sales;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getThumb() {
                return thumb;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getVirtual_sales() {
                return virtual_sales;
            }
        }
    }
}

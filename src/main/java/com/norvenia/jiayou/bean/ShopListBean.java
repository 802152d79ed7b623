/*
 * Holds the goods of one category: getData().getList() gives ListBean rows with id, name, picture
 * and two prices, all read through getters.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of shop/goods/list.json (goods of one category):
 * {code, msg, data:{list:[{id, goods_name, thumb, sell_price, market_price}]}}. id is an integer.
 */
public class ShopListBean {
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
             * An int id, so 0 stands in for a missing key.
             */
            private int id;
            private String goods_name;
            private String thumb;
            /**
             * Both prices are text: show them as they are, and parse them as decimals for any
             * arithmetic. A blank value makes the parse throw.
             */
            private String sell_price;
            private String market_price;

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

            public String getMarket_price() {
                return market_price;
            }
        }
    }
}

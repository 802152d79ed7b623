/*
 * Holds the parsed detail of one goods item: its name, images, prices, stock, description texts
 * and purchasable variants. Values arrive only by reflection into fields named like the reply keys
 * and are read through getters, except desc, which is a public field read directly.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of shop/goods/detail.json?goods_id=:
 * {code, msg, data:{goods:{id, goods_name, thumb, banner:[url], sell_price, market_price, stock,
 * detail, desc, sku:[{id, attr_name, attr_price}]}}}. stock is a string holding an integer;
 * detail is HTML.
 */
public class MarkDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GoodsBean goods;

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean {
            /**
             * An int, unlike the string ids in MarHotBean entries, so an id taken from those lists
             * must be parsed before it is compared with this one.
             */
            private int id;
            private String goods_name;
            private String thumb;
            /**
             * Image addresses in the order sent; null when the reply has no banner key, empty when
             * it sends an empty array.
             */
            private List<String> banner;
            private String sell_price;
            private String market_price;
            /**
             * Text, so stock checks need parsing first, e.g. Integer.parseInt("12") gives 12,
             * while empty text throws NumberFormatException.
             */
            private String stock;
            private String detail;
            public String desc;
            private List<SkuBean> sku;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getThumb() {
                return thumb;
            }

            public List<String> getBanner() {
                return banner;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getStock() {
                return stock;
            }

            public String getDetail() {
                return detail;
            }

            public List<SkuBean> getSku() {
                return sku;
            }

            public static class SkuBean {
                private int id;
                private String attr_name;
                private String attr_price;

                public int getId() {
                    return id;
                }

                public String getAttr_name() {
                    return attr_name;
                }

                public String getAttr_price() {
                    return attr_price;
                }
            }
        }
    }
}

/*
 * Holds the parsed hot-goods reply: a list of hot items with names and both prices, and two titled
 * sections that each list goods by id and thumbnail. Both sections share one goods entry type, so
 * the parsing of either depends on List1Bean.GoodsBean.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of shop/goods/goodsHot.json:
 * {code, msg, data:{hot:[{id, goods_name, thumb, sell_price, market_price}],
 * list1:{title, subhead, goods:[{id, thumb}]}, list2:{title, subhead, goods:[{id, thumb}]}}}.
 * The ids are strings holding an integer.
 */
public class MarHotBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HotBean> hot;
        private List1Bean list1;
        private List2Bean list2;

        public List<HotBean> getHot() {
            return hot;
        }

        public List1Bean getList1() {
            return list1;
        }

        public List2Bean getList2() {
            return list2;
        }

        public static class HotBean {
            /**
             * Kept as a String although it holds a number, so passing it where an int id is
             * expected needs Integer.parseInt, which throws NumberFormatException on empty or
             * non-numeric text.
             */
            private String id;
            private String goods_name;
            private String thumb;
            /**
             * Both prices stay the text sent, so any arithmetic or comparison between sell_price
             * and market_price needs parsing first, e.g. new BigDecimal("59.90").
             */
            private String sell_price;
            private String market_price;

            public String getId() {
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

        public static class List1Bean {
            private String title;
            private String subhead;
            private List<GoodsBean> goods;

            public String getTitle() {
                return title;
            }

            public String getSubhead() {
                return subhead;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String id;
                private String thumb;

                public String getId() {
                    return id;
                }

                public String getThumb() {
                    return thumb;
                }
            }
        }

        /**
         * Same shape as List1Bean; its goods use List1Bean.GoodsBean.
         */
        public static class List2Bean {
            private String title;
            private String subhead;
            /**
             * Uses List1Bean.GoodsBean as its element type, so adding or renaming a field in that
             * class changes how list2 goods are read as well.
             */
            private List<List1Bean.GoodsBean> goods;

            public String getTitle() {
                return title;
            }

            public String getSubhead() {
                return subhead;
            }

            public List<List1Bean.GoodsBean> getGoods() {
                return goods;
            }
        }
    }
}

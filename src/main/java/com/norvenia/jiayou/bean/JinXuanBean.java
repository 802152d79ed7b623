package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of shop/goods/goodsHome.json?page=:
 * {code, msg, data:{list:[{id, goods_name, virtual_sales, sell_price, thumb}]}}. id is an int,
 * because the goods detail screen reads the "id" extra with getIntExtra.
 */
public class JinXuanBean {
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
            private int id;
            private String goods_name;
            private int virtual_sales;
            private String sell_price;
            private String thumb;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getVirtual_sales() {
                return virtual_sales;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}

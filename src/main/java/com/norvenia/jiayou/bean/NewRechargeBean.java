/*
 * Holds the oil card package list reply: getData().getList() gives one ListBean per package, with
 * the amount limits and the discount held as text. Unlike the other beans here, discount,
 * is_selected, max_money and min_money have setters. A ListBean can therefore be changed after
 * decoding, and later readers see the changed values.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of recharge/recharge/oilcard.json: {code, msg, data:{list:[{id, name, months, discount,
 * is_selected, max_money, min_money, virtual_sales, img_url}]}}. id, months and virtual_sales are
 * integers; discount is a percent string ("95" = 9.5折), is_selected is "1" for the preset package,
 * max_money/min_money are the amount limits as strings.
 */
public class NewRechargeBean {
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
             * id and months are ints, so a missing key reads as 0 and 0 months cannot be told
             * apart from absent.
             */
            private int id;
            private String name;
            private int months;
            /**
             * A percent held as text. With "95", an amount of 1000 becomes 1000 * 95 / 100 = 950.
             * Parse it before doing math; blank or null text makes the parse fail.
             */
            private String discount;
            /**
             * Compare with "1".equals(getIs_selected()) so that a null value does not throw.
             */
            private String is_selected;
            /**
             * Both limits are text, so compare them only after parsing. A text compare puts "1000"
             * before "500".
             */
            private String max_money;
            private String min_money;
            private int virtual_sales;
            private String img_url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getMonths() {
                return months;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }

            public String getMax_money() {
                return max_money;
            }

            public void setMax_money(String max_money) {
                this.max_money = max_money;
            }

            public String getMin_money() {
                return min_money;
            }

            public void setMin_money(String min_money) {
                this.min_money = min_money;
            }

            public int getVirtual_sales() {
                return virtual_sales;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}

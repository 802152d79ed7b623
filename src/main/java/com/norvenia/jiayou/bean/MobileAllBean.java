package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of recharge/recharge/mobile.json, the phone plans: {code, msg, data:{list:[{id, name,
 * months, discount, img_url}]}}. id and months are numbers; discount is a percentage string,
 * e.g. "95".
 */
public class MobileAllBean {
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
            private int id;
            private String name;
            private int months;
            private String discount;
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

            public String getImg_url() {
                return img_url;
            }
        }
    }
}

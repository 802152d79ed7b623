package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of recharge/recharge/oilcardQb.json: {code, msg, data:{list:[{id, config_key,
 * config_value}]}}, the direct top-up amounts. config_key is the face value and config_value the
 * price, both numeric strings ("100", "95"); id is an integer.
 */
public class InstantRechargeBean {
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
            private String config_key;
            private String config_value;

            public int getId() {
                return id;
            }

            public String getConfig_key() {
                return config_key;
            }

            public String getConfig_value() {
                return config_value;
            }
        }
    }
}

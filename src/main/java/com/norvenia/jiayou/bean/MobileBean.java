package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of recharge/recharge/mobileQb.json, the direct top-up amounts: {code, msg,
 * data:{list:[{config_key, config_value}]}}. config_key is the face value and config_value the
 * price, both strings, e.g. "100" and "98".
 */
public class MobileBean {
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
            private String config_key;
            private String config_value;

            public String getConfig_key() {
                return config_key;
            }

            public String getConfig_value() {
                return config_value;
            }
        }
    }
}

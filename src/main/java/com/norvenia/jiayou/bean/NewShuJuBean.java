package com.norvenia.jiayou.bean;

/**
 * Reply of index/index/request.json: {code, msg, data:{key, value}}. The presenters store key and
 * value as "tokenKey"/"tokenValue" before the request that needs them.
 */
public class NewShuJuBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}

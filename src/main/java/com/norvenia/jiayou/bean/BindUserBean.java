package com.norvenia.jiayou.bean;

/**
 * Reply to binding a mobile: {code, msg, data:{token}}.
 */
public class BindUserBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}

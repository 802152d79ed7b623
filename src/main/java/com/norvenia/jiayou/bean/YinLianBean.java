/*
 * Gson model of the order reply, read through getData(); code and msg are filled but no getter
 * exposes them.
 */
package com.norvenia.jiayou.bean;

/**
 * LianLian order reply: {code, msg, data:{order_id, pay_info:{url}}}. url is handed to
 * SecurePayService.securePay.
 */
public class YinLianBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private PayInfoBean pay_info;

        public String getOrder_id() {
            return order_id;
        }

        /**
         * Null when the reply has no pay_info object; url is likewise null when its key is
         * missing.
         */
        public PayInfoBean getPay_info() {
            return pay_info;
        }

        public static class PayInfoBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}

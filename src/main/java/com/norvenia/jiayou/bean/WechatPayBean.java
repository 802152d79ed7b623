package com.norvenia.jiayou.bean;

/**
 * Reply of index/pay/index.json for type "wechat": {code, msg, data:{appid, partnerid, prepayid,
 * noncestr, timestamp, sign}}. Every value is a string, timestamp included.
 */
public class WechatPayBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}

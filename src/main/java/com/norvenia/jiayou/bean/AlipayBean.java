package com.norvenia.jiayou.bean;

/**
 * Reply of index/pay/index.json for type "alipay": {code, msg, data:"<Alipay order string>"}.
 * data is handed to PayTask.payV2 as it is.
 */
public class AlipayBean {
    private int code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}

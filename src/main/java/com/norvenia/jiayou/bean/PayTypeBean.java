package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of index/index/payList.json: {code, msg, data:["alipay","wechat","lianlian"]}, the
 * channels the server offers.
 */
public class PayTypeBean {
    private int code;
    private String msg;
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

package com.norvenia.jiayou.bean;

/**
 * Result JSON of the LianLian SDK; ret_code "0000" means paid.
 */
public class YinLianPayBean {
    private String ret_code;

    public String getRet_code() {
        return ret_code;
    }
}

/*
 * Carries two string identifiers for one order, both null until assigned.
 */
package com.norvenia.jiayou.bean;

public class NewPayOrderBean {
    public String order_id;
    public String order_sn;
}

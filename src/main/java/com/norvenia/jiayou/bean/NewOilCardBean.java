/*
 * Holds an integer type and id plus a card number string for one card.
 */
package com.norvenia.jiayou.bean;

public class NewOilCardBean {
    public int type;
    public int id;
    public String card_no;
}

/*
 * Serializable card record with owner details, card number, default flag, recharge totals and
 * timestamps; only is_default and type are ints, the rest are strings.
 */
package com.norvenia.jiayou.bean;

import java.io.Serializable;

public class OilCardBean implements Serializable {

    public String id;
    public String user_id;
    public String card_no;
    public int is_default;
    public String name;
    public String mobile;
    public String month_recharged;
    public String total_recharged;
    public String created_at;
    public String updated_at;
    public String type_name;
    public String month_recharging;
    public int type;

    /**
     * Only type is set; every other field stays null or 0 until assigned.
     */
    public OilCardBean(int type) {
        this.type = type;
    }
}

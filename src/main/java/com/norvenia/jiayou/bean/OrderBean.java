package com.norvenia.jiayou.bean;

/**
 * One order of the old order list: id, recharge_amount, pay_amount, status_name, created_at and
 * type (2 = no detail arrow).
 */
public class OrderBean {
    private int id;
    private String recharge_amount;
    private String pay_amount;
    private String status_name;
    private String created_at;
    private int type;

    public int getId() {
        return id;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getType() {
        return type;
    }
}

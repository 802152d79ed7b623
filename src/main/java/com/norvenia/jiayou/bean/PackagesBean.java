/*
 * Describes one package with integer amount bounds, a float discount, a month count, integer flags
 * rather than booleans, display text, an image URL and timestamps.
 */
package com.norvenia.jiayou.bean;

public class PackagesBean {
    public String id;
    public int min_amount;
    public int max_amount;
    public float discount;
    public int months;
    public int only_first;
    public int can_use_coupon;
    public String title;
    public String tag;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public String img_url;
}

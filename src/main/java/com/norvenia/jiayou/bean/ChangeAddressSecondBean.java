/*
 * Read-only mirror of the address JSON. It has no setters, so instances come only from parsing,
 * and every field, including the codes and the selected flag, stays a string.
 */
package com.norvenia.jiayou.bean;

/**
 * One saved address, as MyAddressAdapter writes a NewAddressBean.DataBean.ListBean out with Gson:
 * {id, consignee, mobile, province, city, district, address, province_code, city_code,
 * district_code, postal_code, selected}, all strings.
 */
public class ChangeAddressSecondBean {
    private String id;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * The region codes are kept as strings, so any leading zeros survive parsing.
     */
    private String province_code;
    private String city_code;
    private String district_code;
    private String postal_code;
    /**
     * A string, not a boolean, so callers must compare its text.
     */
    private String selected;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getSelected() {
        return selected;
    }
}

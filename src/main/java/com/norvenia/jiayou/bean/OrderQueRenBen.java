package com.norvenia.jiayou.bean;

/**
 * Reply of index/address/default.json: {code, msg, data:{id, consignee, mobile, province, city,
 * district, address}}, the user's default address. id is an integer, the rest are strings; no
 * address means data is null or has no consignee.
 */
public class OrderQueRenBen {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;

        public int getId() {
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
    }
}

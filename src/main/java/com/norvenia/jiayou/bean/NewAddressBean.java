package com.norvenia.jiayou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of index/address/list.json:
 * {code, msg, data:{count, list:[{id, consignee, mobile, province, city, district, address,
 * province_code, city_code, district_code, postal_code, selected}]}}. count is an integer; every
 * list field is a string (id holds an integer, selected is "1" for the default address).
 * A ListBean goes back to the caller as a Serializable extra and, written out by Gson, to
 * ChangeAddressActivity, which reads it as ChangeAddressSecondBean.
 */
public class NewAddressBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String consignee;
            private String mobile;
            private String province;
            private String city;
            private String district;
            private String address;
            private String province_code;
            private String city_code;
            private String district_code;
            private String postal_code;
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

            public String getSelected() {
                return selected;
            }
        }
    }
}

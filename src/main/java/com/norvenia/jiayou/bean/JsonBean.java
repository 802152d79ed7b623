/*
 * Models the three-level region tree, province to city to district, that the picker is built from.
 * Each level is a nested static class with a name, a code and, above district level, the list of
 * the next level down; only the province class implements the picker interface.
 */
package com.norvenia.jiayou.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Region tree for the province/city/district picker, the reply of index/address/city.json:
 * {code, msg, data:[{name, code, city:[{name, code, district:[{name, code}]}]}]}. The codes are
 * strings.
 */
public class JsonBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * Returns the reply status as an int, not a region code; DataBean, CityBean and DistrictBean
     * each have a getCode of the same name that returns a string region code.
     */
    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A province; the picker shows its name.
     */
    public static class DataBean implements IPickerViewData {
        private String name;
        private String code;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * Supplies the text the picker shows for this province, which is just name, so a null name
         * gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class CityBean {
            private String name;
            private String code;
            private List<DistrictBean> district;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public List<DistrictBean> getDistrict() {
                return district;
            }

            public static class DistrictBean {
                private String name;
                private String code;

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }
            }
        }
    }
}

package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of index/car/list.json:
 * {code, msg, data:{car:[{id, car_type, city, number, engine_number, vin}]}}, all strings.
 * car_type is "02" small, "01" large, "52" new-energy small or "51" new-energy large; city is the
 * province character plus a letter (e.g. "京A"), number the rest of the plate.
 */
public class CarListBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CarBean> car;

        public List<CarBean> getCar() {
            return car;
        }

        public static class CarBean {
            private String id;
            private String car_type;
            private String city;
            private String number;
            private String engine_number;
            private String vin;

            public String getId() {
                return id;
            }

            public String getCar_type() {
                return car_type;
            }

            public String getCity() {
                return city;
            }

            public String getNumber() {
                return number;
            }

            public String getEngine_number() {
                return engine_number;
            }

            public String getVin() {
                return vin;
            }
        }
    }
}

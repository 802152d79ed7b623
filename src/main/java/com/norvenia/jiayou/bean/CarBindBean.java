/*
 * Maps the bound-car reply into two parts that are read separately. One is the discover picture;
 * the other is the car's plate, model, VIN and engine number, all as strings.
 */
package com.norvenia.jiayou.bean;

/**
 * The user's bound car and the picture shown above it:
 * {code, msg, data:{discover:{image}, car:{plate_number, car_model, vin, engine_number}}}.
 * car is null when no car is bound.
 */
public class CarBindBean {
    /**
     * code and msg have no getters; only data is exposed.
     */
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DiscoverBean discover;
        /**
         * Callers must test getCar() for null before reading plate_number and the other car
         * fields.
         */
        private CarBean car;

        public DiscoverBean getDiscover() {
            return discover;
        }

        public CarBean getCar() {
            return car;
        }

        public static class DiscoverBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        public static class CarBean {
            private String plate_number;
            private String car_model;
            private String vin;
            private String engine_number;

            public String getPlate_number() {
                return plate_number;
            }

            public String getCar_model() {
                return car_model;
            }

            public String getVin() {
                return vin;
            }

            public String getEngine_number() {
                return engine_number;
            }
        }
    }
}

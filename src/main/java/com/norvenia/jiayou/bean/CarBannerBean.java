/*
 * Maps the car-page banner reply into a data object holding one list of banner entries. Each entry
 * has an image URL and two redirect strings.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of advs/index/index.json?location=banner_car:
 * {code, msg, data:{banner_car:[{image_url, redirect_type, redirect_name}]}}.
 */
public class CarBannerBean {
    /**
     * code and msg have no getters; callers read only data.
     */
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerCarBean> banner_car;

        public List<BannerCarBean> getBanner_car() {
            return banner_car;
        }

        /**
         * Has the same three fields as the welfare banner beans in BannerNewBean, kept as a class
         * of its own.
         */
        public static class BannerCarBean {
            private String image_url;
            private String redirect_type;
            private String redirect_name;

            public String getImage_url() {
                return image_url;
            }

            public String getRedirect_type() {
                return redirect_type;
            }

            public String getRedirect_name() {
                return redirect_name;
            }
        }
    }
}

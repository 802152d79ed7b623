/*
 * Holds the parsed shop banner reply, a single list of clickable images each with an image
 * address, a redirect type and a redirect name. Fields are private and filled only by reflection
 * from keys matching their names; a missing banner_shop key leaves the list null.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of advs/index/index.json?location=banner_shop:
 * {code, msg, data:{banner_shop:[{image_url, redirect_type, redirect_name}]}}.
 */
public class MarkBannerBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerShopBean> banner_shop;

        public List<BannerShopBean> getBanner_shop() {
            return banner_shop;
        }

        public static class BannerShopBean {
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

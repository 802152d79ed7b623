/*
 * Holds the parsed home-screen reply: three independent lists of clickable images, one of which
 * also carries a title per entry. Every field is private with only a getter, so values arrive
 * solely by reflection from keys spelled like the field names; a list key missing from the reply
 * leaves that list null.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of advs/index/index.json?location=banner_index,menu_index,adv_index:
 * {code, msg, data:{banner_index:[...], menu_index:[...], adv_index:[...]}}; every entry has
 * image_url, redirect_type and redirect_name, menu entries also title.
 */
public class MainBannerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Each list has its own entry class even where the fields match, so a field added to one
     * location's entries does not appear in the others.
     */
    public static class DataBean {
        private List<BannerIndexBean> banner_index;
        private List<MenuIndexBean> menu_index;
        private List<AdvIndexBean> adv_index;

        /**
         * Returns the parsed list itself, not a copy, so a caller that modifies it changes what
         * every other holder of this bean sees.
         */
        public List<BannerIndexBean> getBanner_index() {
            return banner_index;
        }

        public List<MenuIndexBean> getMenu_index() {
            return menu_index;
        }

        public List<AdvIndexBean> getAdv_index() {
            return adv_index;
        }

        public static class BannerIndexBean {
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

        /**
         * The only entry type with a title field; its other three fields match the banner and adv
         * entries.
         */
        public static class MenuIndexBean {
            private String image_url;
            private String title;
            private String redirect_type;
            private String redirect_name;

            public String getImage_url() {
                return image_url;
            }

            public String getTitle() {
                return title;
            }

            public String getRedirect_type() {
                return redirect_type;
            }

            public String getRedirect_name() {
                return redirect_name;
            }
        }

        public static class AdvIndexBean {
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

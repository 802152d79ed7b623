/*
 * Holds the parsed reply behind two lists of clickable images, each entry carrying an image
 * address, a redirect type and a redirect name. Fields are private with no setters or
 * constructors, so only reflection fills them, from keys spelled exactly like the field names;
 * renaming a field breaks that mapping.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of advs/index/index.json?location=adv_find,banner_find:
 * {code, msg, data:{adv_find:[{image_url, redirect_type, redirect_name}], banner_find:[...]}}.
 */
public class FindBannerBean {
    /**
     * Stays null unless the reply supplies data, so a chained getData().getAdv_find() throws
     * NullPointerException on such a reply.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AdvFindBean> adv_find;
        private List<BannerFindBean> banner_find;

        public List<AdvFindBean> getAdv_find() {
            return adv_find;
        }

        public List<BannerFindBean> getBanner_find() {
            return banner_find;
        }

        public static class AdvFindBean {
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
         * Same three fields as AdvFindBean but a separate type, so changing one leaves the parsing
         * of the other untouched.
         */
        public static class BannerFindBean {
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

/*
 * Maps a reply holding two ad lists into nested beans, one list for the welfare banner and one for
 * the welfare ad slots. Both element classes carry the same three string fields. The field names
 * match the JSON keys they are filled from.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of advs/index/index.json?location=banner_welfare,adv_welfare:
 * {code, msg, data:{banner_welfare:[{image_url, redirect_type, redirect_name}], adv_welfare:[...]}}.
 */
public class BannerNewBean {
    /**
     * Only data is mapped; code and msg have no fields here and are not kept.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerWelfareBean> banner_welfare;
        private List<AdvWelfareBean> adv_welfare;

        public List<BannerWelfareBean> getBanner_welfare() {
            return banner_welfare;
        }

        public List<AdvWelfareBean> getAdv_welfare() {
            return adv_welfare;
        }

        public static class BannerWelfareBean {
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
         * Same shape as BannerWelfareBean, but kept as a separate class, one for each JSON list.
         */
        public static class AdvWelfareBean {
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

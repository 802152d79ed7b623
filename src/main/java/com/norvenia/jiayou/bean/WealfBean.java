/*
 * Gson model for the activity list reply. Gson fills the private fields by their exact snake_case
 * names, so renaming a field without a @SerializedName leaves it null or zero. Only data is mapped
 * at the top level; the reply's code and msg have no field here and are dropped.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of activity/activity/index.json: {code, msg, data:{list:[{name, activity_status,
 * start_time, end_time, thumb, redirect_url}]}}. activity_status 2 means running.
 */
public class WealfBean {
    /**
     * Null when the reply has no data object, and getData() then returns null; check it before
     * calling getList().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            /**
             * An int, so a reply that lacks activity_status leaves it at 0 rather than null.
             */
            private int activity_status;
            private String start_time;
            private String end_time;
            private String thumb;
            private String redirect_url;

            public String getName() {
                return name;
            }

            public int getActivity_status() {
                return activity_status;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getThumb() {
                return thumb;
            }

            public String getRedirect_url() {
                return redirect_url;
            }
        }
    }
}

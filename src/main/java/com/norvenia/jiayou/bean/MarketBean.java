/*
 * Holds the parsed shop category reply: top categories, each with an image and a list of child
 * categories, plus a flat list of floor categories that also carry a short name. The top-level and
 * child classes implement Serializable; the floor class does not.
 */
package com.norvenia.jiayou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the shop home categories (v2/api/shop/nav):
 * {code, msg, data:{top_category:[{id, name, image_url, child:[{id, name}]}],
 * floor_category:[{id, name, short_name}]}}. top_category ids are numbers; child and floor ids are
 * strings. The top categories and their children travel in an Intent as Serializable lists.
 */
public class MarketBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TopCategoryBean> top_category;
        private List<FloorCategoryBean> floor_category;

        public List<TopCategoryBean> getTop_category() {
            return top_category;
        }

        public List<FloorCategoryBean> getFloor_category() {
            return floor_category;
        }

        public static class TopCategoryBean implements Serializable {
            /**
             * An int while ChildBean and FloorCategoryBean ids are strings, so matching a top
             * category id against either needs a conversion, e.g. String.valueOf(3) equals "3".
             */
            private int id;
            private String name;
            private String image_url;
            private List<ChildBean> child;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage_url() {
                return image_url;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /**
             * Must stay Serializable: TopCategoryBean holds a List of these, and serializing a top
             * category throws NotSerializableException if any child is not Serializable.
             */
            public static class ChildBean implements Serializable {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Adds short_name beside name; unlike the top categories, this class does not implement
         * Serializable.
         */
        public static class FloorCategoryBean {
            private String id;
            private String name;
            private String short_name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getShort_name() {
                return short_name;
            }
        }
    }
}

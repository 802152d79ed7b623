/*
 * Maps an article reply into its title, creation time and HTML body, all read through getData.
 */
package com.norvenia.jiayou.bean;

/**
 * Reply of article/article/detail.json?id=: {code, msg, data:{title, create_at, content}}, content
 * being HTML.
 */
public class DetailZixnBean {
    /**
     * code and msg are not mapped here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String create_at;
        /**
         * Holds HTML markup, not plain text, so it needs an HTML-aware view or parser to display.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getContent() {
            return content;
        }
    }
}

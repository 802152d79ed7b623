/*
 * Holds the parsed detail of one message, a title, a creation time and HTML content, reached as
 * getData().getDetail(); each level is null if the reply omits it, so that chain throws
 * NullPointerException on such a reply.
 */
package com.norvenia.jiayou.bean;

/**
 * Reply of index/user/readMessage.json?id=: {code, msg, data:{detail:{title, create_at, content}}},
 * content being HTML.
 */
public class MessageDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String title;
            private String create_at;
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
}

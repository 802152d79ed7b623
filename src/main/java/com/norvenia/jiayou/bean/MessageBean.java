package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of index/user/message.json?type=&page=: {code, msg, data:{system_unread, order_unread,
 * notice:[{id, title, create_at, is_read, desc, url}]}}. is_read "1" means read; a notice with an
 * empty url opens the detail screen by id.
 */
public class MessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int system_unread;
        public int order_unread;
        private List<NoticeBean> notice;

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public static class NoticeBean {
            private String id;
            private String title;
            private String create_at;
            private String is_read;
            public String desc;
            public String url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getIs_read() {
                return is_read;
            }
        }
    }
}

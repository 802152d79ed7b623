package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of article/article/list.json: {code, msg, data:{list:[{id, title, thumb, create_at}]}}.
 * id is a String; it goes on as the "id" extra of the article screen.
 */
public class ZiXunBean {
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
            private String id;
            private String title;
            private String thumb;
            private String create_at;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getCreate_at() {
                return create_at;
            }
        }
    }
}

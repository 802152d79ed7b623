package com.norvenia.jiayou.bean;

/**
 * Reply of index/app/dialog.json: {code, msg, data:{is_open, is_show, image, redirect_type,
 * redirect_url}}. is_open false means no pop-up; redirect_type "2" makes redirect_url a web
 * address, otherwise it names an in-app screen.
 */
public class MainDialogBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public boolean is_open;
        public boolean is_show;
        private String image;
        private String redirect_type;
        private String redirect_url;

        public String getImage() {
            return image;
        }

        public String getRedirect_type() {
            return redirect_type;
        }

        public String getRedirect_url() {
            return redirect_url;
        }
    }
}

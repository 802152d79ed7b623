/*
 * Holds the app update check reply: getData() returns two update flags plus the message text and
 * the download address, all read through getters.
 */
package com.norvenia.jiayou.bean;

/**
 * Reply of index/app/control.json: {code, msg, data:{need_update, force_update, update_words,
 * download_url}}.
 */
public class UpDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both flags default to false, so a missing key reads as no update and no forced update.
         */
        private boolean need_update;
        private boolean force_update;
        private String update_words;
        private String download_url;

        public boolean isNeed_update() {
            return need_update;
        }

        public boolean isForce_update() {
            return force_update;
        }

        public String getUpdate_words() {
            return update_words;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}

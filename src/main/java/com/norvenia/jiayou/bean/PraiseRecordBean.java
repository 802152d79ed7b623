/*
 * Holds the prize record reply as a list of DataBean rows read through getData(). The list is null
 * when the reply has no data array, so check it before iterating.
 */
package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of v2/api/qm/prize: {code, msg, data:[{prize_name, win_time}]}.
 */
public class PraiseRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String prize_name;
        private String win_time;

        public String getPrize_name() {
            return prize_name;
        }

        public String getWin_time() {
            return win_time;
        }
    }
}

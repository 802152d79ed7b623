package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Violations of one car: {code, msg, data:[{area, date, act, money, fen, handled}]}. money (yuan)
 * and fen (points) are strings; handled is 0 while the violation is not yet dealt with. data is
 * null when nothing was found.
 */
public class CarBreakBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String area;
        private String date;
        private String act;
        private String money;
        private String fen;
        private int handled;

        public String getArea() {
            return area;
        }

        public String getDate() {
            return date;
        }

        public String getAct() {
            return act;
        }

        public String getMoney() {
            return money;
        }

        public String getFen() {
            return fen;
        }

        public int getHandled() {
            return handled;
        }
    }
}

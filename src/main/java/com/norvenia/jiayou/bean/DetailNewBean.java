package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of recharge/recharge/detail.json?amount=&month=: {code, msg, data:{list:[{id, date,
 * amount}]}}, one row per month of the plan. id is the period number (integer), date and amount
 * are strings.
 */
public class DetailNewBean {
    private int code;
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String date;
            private String amount;

            public int getId() {
                return id;
            }

            public String getDate() {
                return date;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}

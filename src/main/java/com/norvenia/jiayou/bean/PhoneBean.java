package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of the old api/mobile_order (phone orders): {code, msg, data:{items:[{id, status, nickname,
 * recharge_amount, months, created_at}]}}. status and months are numbers; read after the Gson
 * round trip, status is a double (0.0 unpaid, -1.0 cancelled, 1.0 ongoing, 3.0 completed) and
 * months reads as text like "3.0".
 */
public class PhoneBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private int id;
            private double status;
            private String nickname;
            private String recharge_amount;
            private String months;
            private String created_at;

            public int getId() {
                return id;
            }

            public double getStatus() {
                return status;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRecharge_amount() {
                return recharge_amount;
            }

            public String getMonths() {
                return months;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}

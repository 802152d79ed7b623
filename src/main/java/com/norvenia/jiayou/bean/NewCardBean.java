package com.norvenia.jiayou.bean;

import java.util.List;

/**
 * Reply of user/oilcard/list.json: {code, msg, data:{oilcard:[{id, card_no, type}]}}. id is an
 * integer; type is the string "1" (Sinopec) or "2" (PetroChina).
 */
public class NewCardBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OilcardBean> oilcard;

        public List<OilcardBean> getOilcard() {
            return oilcard;
        }

        public static class OilcardBean {
            private int id;
            private String card_no;
            private String type;

            public int getId() {
                return id;
            }

            public String getCard_no() {
                return card_no;
            }

            public String getType() {
                return type;
            }
        }
    }
}

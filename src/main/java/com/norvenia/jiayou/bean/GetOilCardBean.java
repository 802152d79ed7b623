package com.norvenia.jiayou.bean;

/**
 * Reply of recharge/recharge/oilcardCount.json?month=&amount=: {code, msg, data:{sinopec_total,
 * petroChina_total, express_fee, express_text}}. The two totals are the cards left to claim and
 * express_fee the postage in whole yuan (all integers); express_text describes the postage.
 */
public class GetOilCardBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int sinopec_total;
        private int petroChina_total;
        private int express_fee;
        private String express_text;

        public int getSinopec_total() {
            return sinopec_total;
        }

        public int getPetroChina_total() {
            return petroChina_total;
        }

        public int getExpress_fee() {
            return express_fee;
        }

        public String getExpress_text() {
            return express_text;
        }
    }
}

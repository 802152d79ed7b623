/*
 * Holds the user's profile reply: getData() returns the DataBean with account flags, counters and
 * an optional oil card block. id and is_oilcard are public fields read directly, the rest go
 * through getters, and none has a setter.
 */
package com.norvenia.jiayou.bean;

/**
 * Reply of user/personal/info.json: {code, msg, data:{...}}. data.oilcard is null when the user
 * has no oil card.
 */
public class PersonInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        private String nickname;
        private String avatar;
        private String mobile;
        /**
         * The boolean fields default to false, so a missing key reads the same as false.
         */
        private boolean is_wechat;
        private boolean is_message;
        public boolean is_oilcard;
        private String economy_amount;
        /**
         * An int, so a missing key reads as 0 coupons.
         */
        private int coupon_count;
        private String next_recharge_time;
        private String next_recharge_amount;
        /**
         * Check getOilcard() for null before calling getType or getCard_no on it.
         */
        private OilcardBean oilcard;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public boolean isIs_wechat() {
            return is_wechat;
        }

        public boolean isIs_message() {
            return is_message;
        }

        public String getEconomy_amount() {
            return economy_amount;
        }

        public int getCoupon_count() {
            return coupon_count;
        }

        public String getNext_recharge_time() {
            return next_recharge_time;
        }

        public String getNext_recharge_amount() {
            return next_recharge_amount;
        }

        public OilcardBean getOilcard() {
            return oilcard;
        }

        public static class OilcardBean {
            /**
             * "1" 中石化, otherwise 中石油.
             */
            private String type;
            private String card_no;

            /**
             * Any value other than "1" falls into the second case, null included. Compare with
             * "1".equals(getType()) so a null type does not throw.
             */
            public String getType() {
                return type;
            }

            public String getCard_no() {
                return card_no;
            }
        }
    }
}

package com.norvenia.jiayou.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of index/car/oilPrice.json?province=: {code, msg, data:{"0h":"..", "92h":"..", "95h":"..",
 * "98h":".."}}, the price per litre of each grade as text.
 */
public class OilPriceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("0h")
        private String _$0h;
        @SerializedName("92h")
        private String _$92h;
        @SerializedName("95h")
        private String _$95h;
        @SerializedName("98h")
        private String _$98h;

        public String get_$0h() {
            return _$0h;
        }

        public String get_$92h() {
            return _$92h;
        }

        public String get_$95h() {
            return _$95h;
        }

        public String get_$98h() {
            return _$98h;
        }
    }
}

package com.norvenia.jiayou.bean;

/**
 * The WeChat user data that the login SDK hands back as a Map; Gson fills it from that map, so
 * the field names are the map's keys.
 */
public class PersonWxBean {
    private String openid;
    private String unionid;
    private String accessToken;
    private String name;
    private String iconurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getName() {
        return name;
    }

    public String getIconurl() {
        return iconurl;
    }
}

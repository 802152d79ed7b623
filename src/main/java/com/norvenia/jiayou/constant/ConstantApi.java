/*
 * Base URLs for the main service, the H5 pages and banners, each ending in a slash.
 */
package com.norvenia.jiayou.constant;

public class ConstantApi {
    public static final String NEW_URL_HOST = "https://oilcard.service.example/";
    public static final String H5_URL = "https://h5.service.example/";
    public static final String NEW_BANNER_URL = "https://market.service.example/";
}

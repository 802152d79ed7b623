/*
 * Network constants: the success code that Response.isSuccess checks, one error code, two SKU
 * action strings and a default timeout value.
 */
package com.norvenia.jiayou.constant;

public class ConstantNet {
    public static final int OK = 0;
    public static final int NO_MOBILE = 8204;//手机号没有注册
    public static final String SKU_CART = "cart";//加入购物车

    public static final String SKU_BUY = "buy";//立即购买
    public static final int DEFAULT_TIMEOUT = 10;
}

/*
 * Holds one banner entry: an image, a redirect target and integer width and height.
 */
package com.norvenia.jiayou.bean;

public class BannerBean {

    public int height;
    public String image;
    public String redirect_to;
    public int width;
}

/*
 * Groups a list of BannerBean and a list of NoticeBean, both starting as empty lists.
 */
package com.norvenia.jiayou.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {

    public List<BannerBean> banner = new ArrayList<>();
    public List<NoticeBean> notice = new ArrayList<>();
}

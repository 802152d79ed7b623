/*
 * One notice: an id, its text content and a creation time string.
 */
package com.norvenia.jiayou.bean;

public class NoticeBean {

    public String id;
    public String content;
    public String created_at;
}

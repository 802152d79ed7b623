/*
 * One question entry with an id, a title and an intro string.
 */
package com.norvenia.jiayou.bean;

public class QuestionBean {

    public String id;
    public String title;
    public String intro;
}

package com.norvenia.jiayou.bean;

/**
 * Element type of OrderListBean.task_info; no member of it is read.
 */
public class TaskInfoBean {
}

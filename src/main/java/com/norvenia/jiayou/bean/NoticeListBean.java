package com.norvenia.jiayou.bean;

/**
 * Data type of ApiService.notice() (api/notice/recharge); nothing calls that request or reads
 * this type.
 */
public class NoticeListBean {
}

package com.norvenia.jiayou.adapter;

/**
 * Field type only (MyOilCardActivity); nothing is called on it.
 */
public class MyBaseAdapter {
}

/*
 * A page of OrderBean items plus TaskInfoBean task info and a total count; both lists start empty.
 */
package com.norvenia.jiayou.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderListBean {
    public List<OrderBean> items = new ArrayList<>();
    public List<TaskInfoBean> task_info = new ArrayList<>();
    public int total;
}

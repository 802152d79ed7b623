/*
 * Combines PackagesBean options, OilCardBean entries, a list of float amounts and one float
 * discount; each list starts empty.
 */
package com.norvenia.jiayou.bean;

import java.util.ArrayList;
import java.util.List;

public class RechargeBean {
    public List<PackagesBean> items = new ArrayList<>();
    public List<OilCardBean>  oil_cards = new ArrayList<>();
    public List<Float> amounts = new ArrayList<>();
    public float discount;
}

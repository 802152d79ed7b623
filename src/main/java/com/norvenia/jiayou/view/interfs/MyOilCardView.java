/*
 * Callbacks for a list of OilCardBean items, an empty state, and parameterless delete and
 * default-card notifications.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.OilCardBean;

import java.util.List;

public interface MyOilCardView {
    void update(List<OilCardBean> oilCardList);

    void showEmpty();

    void setDeleteCard();

    void setDefaultCard();
}

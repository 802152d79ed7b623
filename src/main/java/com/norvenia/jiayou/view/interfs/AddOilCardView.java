/*
 * Callback a screen implements to receive a single OilCardBean through update.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.OilCardBean;

public interface AddOilCardView {
    void update(OilCardBean oilCard);
}

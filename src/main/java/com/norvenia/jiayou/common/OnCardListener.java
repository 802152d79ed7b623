/*
 * Two callbacks, each receiving the OilCardBean that the action applies to.
 */
package com.norvenia.jiayou.common;

import com.norvenia.jiayou.bean.OilCardBean;

public interface OnCardListener {

    void defaultCard(OilCardBean oilCardBean);

    void deleteCard(OilCardBean oilCardBean);



}

/*
 * Callback through which a screen receives a PayBean via update.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.PayBean;

public interface PayView {
    void update(PayBean payBean);
}

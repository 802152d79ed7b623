/*
 * Callbacks where updateInfo receives a HomeBean and showError signals failure without details.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.HomeBean;

public interface MainView {
    void updateInfo(HomeBean userBeanInfo);
    void showError();
}

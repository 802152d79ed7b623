/*
 * Same shape as MainView, but updateInfo carries a UserBean.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.UserBean;

public interface MineView {
    void updateInfo(UserBean userBean);
    void showError();
}

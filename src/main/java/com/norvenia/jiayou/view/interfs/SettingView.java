/*
 * Single callback that passes a UserBean to the screen through update.
 */
package com.norvenia.jiayou.view.interfs;

import com.norvenia.jiayou.bean.UserBean;

public interface SettingView {
    void update(UserBean userBeanInfo);
}

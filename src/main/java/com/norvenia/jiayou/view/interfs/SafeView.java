/*
 * Callbacks where updateInfo passes a plain String message and showError signals failure without
 * details.
 */
package com.norvenia.jiayou.view.interfs;

public interface SafeView {
    void updateInfo(String msg);
    void showError();
}

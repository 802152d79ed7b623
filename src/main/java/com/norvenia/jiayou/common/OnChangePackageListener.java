/*
 * Single callback that receives an integer id.
 */
package com.norvenia.jiayou.common;

public interface OnChangePackageListener {

    void changeId(int id);

}

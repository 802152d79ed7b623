/*
 * Common screen states a view implements: loading with a message, plus empty, error and
 * network-error states that take a click listener.
 */
package com.norvenia.jiayou.view.interfs;

import android.view.View;

public interface BaseView {
   void showLoading(String msg);

   void hideLoading();

   void showEmpty(String msg, View.OnClickListener mLi);

   void showEmpty(String msg, View.OnClickListener mLi, int imgRes);

   void showError(String msg, View.OnClickListener mLi);

   void showNetError(View.OnClickListener mLi);


}

/*
 * Contract for binding a presenter to a BaseView and later releasing it.
 */
package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.interfs.BaseView;

public interface Presenter<V extends BaseView> {

    void attachView(V mvpView);

    void detachView();
}

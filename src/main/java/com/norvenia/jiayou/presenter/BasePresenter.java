package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.interfs.BaseView;

/**
 * Holds the view a presenter reports to, typed as the concrete screen.
 */
public class BasePresenter<V extends BaseView> implements Presenter<V> {
    private V view;

    @Override
    public void attachView(V mvpView) {
        this.view = mvpView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}

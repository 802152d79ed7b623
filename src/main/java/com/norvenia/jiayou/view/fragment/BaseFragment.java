/*
 * Fragment base that reports pager visibility to subclasses, and forwards its BaseView calls.
 * setUserVisibleHint records the flag and calls the lazyLoad hook each time the fragment becomes
 * visible. Loading calls go to the host activity only when it is a BaseActivity. The empty, error
 * and network-error calls only show a short toast.
 */
package com.norvenia.jiayou.view.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.BaseActivity;
import com.norvenia.jiayou.view.interfs.BaseView;

/**
 * isVisible follows the pager's user-visible hint; becoming visible calls lazyLoad().
 * Loading goes through the hosting BaseActivity.
 */
public class BaseFragment extends Fragment implements BaseView {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded for both true and false, so subclasses can test it later.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Runs on every switch to visible, not just the first, and may run before the views
            // exist, so overrides must guard both cases.
            lazyLoad();
        }
    }

    /**
     * Empty by default; subclasses override it to load their data.
     */
    protected void lazyLoad() {
    }

    @Override
    public void showLoading(String msg) {
        // Does nothing when the fragment is detached (getActivity() null) or its host is not a
        // BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(msg);
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void showEmpty(String msg, View.OnClickListener mLi) {
        // The listener is ignored, so there is no retry action, only the message.
        ToastUtils.showShort(msg);
    }

    @Override
    public void showEmpty(String msg, View.OnClickListener mLi, int imgRes) {
        // imgRes and the listener are both ignored; this behaves the same as the two-argument
        // form.
        ToastUtils.showShort(msg);
    }

    @Override
    public void showError(String msg, View.OnClickListener mLi) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showNetError(View.OnClickListener mLi) {
        // Always the same fixed text, whatever caused the failure.
        ToastUtils.showShort("网络错误");
    }
}

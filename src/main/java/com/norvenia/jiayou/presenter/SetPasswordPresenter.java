/*
 * Binds SetPasswordActivity to BasePresenter without adding any requests.
 */
package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.SetPasswordActivity;

public class SetPasswordPresenter extends BasePresenter<SetPasswordActivity> {
}

/*
 * Both methods send a request on an RxJava io thread and deliver the reply on the Android main
 * thread. On code 0 the whole Response goes back through Gson to JSON for the MainActivity view,
 * any other code toasts the server's msg, and a failed call toasts a fixed network-error text. The
 * two requests share no state and can run in any order. getView() is called only inside onNext, so
 * the reply goes to the view the presenter holds when it arrives, not when it was requested.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.MainActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Start-up requests of MainActivity: the activity pop-up and the update check. Both hand the
 * whole reply to the activity as JSON.
 */
public class UpDataPresenter extends BasePresenter<MainActivity> {

    /**
     * 弹框; the activity reads the JSON as MainDialogBean.
     */
    public void getDialog() {
        // subscribeOn keeps the network call off the main thread, and observeOn brings the
        // callbacks back to it, because the toast and the view update touch the UI.
        RetrofitUtil.setService().showDialog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure never reaches the view, so the dialog simply does not appear.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // The payload is typed Object, so serializing the whole Response back to
                        // JSON lets the activity parse it into its own bean.
                        if (response.code == 0) {
                            getView().upShowDialog(new Gson().toJson(response));
                        } else {
                            // The server's msg is shown as it comes, even when empty.
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 获取最新版本; the activity reads the JSON as UpDataBean.
     */
    public void checkUpdata() {
        // Same threading as getDialog.
        RetrofitUtil.setService().checkUpdata()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        // Only code 0 reaches updata. Any other code shows msg and the update
                        // check ends there.
                        if (response.code == 0) {
                            getView().updata(new Gson().toJson(response));
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}

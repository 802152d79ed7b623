/*
 * Loads the content of SafeFragment with two requests to the service returned by
 * RetrofitUtil.setOtherService. getFuli reads the reply as WealfBean and passes its data to
 * setData, and getBanner reads it as BannerNewBean and passes its data to setBanner. Both
 * subscribe on the io scheduler and observe on the main thread. A transport failure calls failed
 * on the fragment, while a non-zero code only shows the server's message.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.BannerNewBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.WealfBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.fragment.SafeFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SafePresenter extends BasePresenter<SafeFragment> {
    public void getFuli() {
        RetrofitUtil.setOtherService().getFuli()

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // failed runs only for transport errors; a reply with a non-zero code does
                        // not call it.
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            String json = new Gson().toJson(response);
                            Log.i("findBeanResponseonNext", json);
                            // Only getData() of the bean is passed on, not the bean itself.
                            WealfBean wealfBean = new Gson().fromJson(json, WealfBean.class);
                            getView().setData(wealfBean.getData());
                        } else {
                            ToastUtils.showShort(response.msg);
                            if (response.code == 201) {
                            }
                        }
                    }
                });
    }

    /**
     * module is passed unchanged to getBanner. The reply follows the same path as in getFuli but
     * is read as BannerNewBean.
     */
    public void getBanner(String module) {
        RetrofitUtil.setOtherService().getBanner(module)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            String json = new Gson().toJson(response);
                            Log.i("findBeanResponseonNext", json);
                            BannerNewBean bannerNewBean = new Gson().fromJson(json, BannerNewBean.class);
                            getView().setBanner(bannerNewBean.getData());
                        } else {
                            ToastUtils.showShort(response.msg);
                            if (response.code == 201) {
                            }
                        }
                    }
                });
    }
}

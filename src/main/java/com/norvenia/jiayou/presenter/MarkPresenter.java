/*
 * Fetches three parts of the shop home screen and hands each one to the attached MarkActivity: the
 * category data, the brand-pick data and the shop banner list. Each method runs its request on the
 * io scheduler and receives the reply on the Android main thread, so every getView() call happens
 * on the UI thread. The service replies as Response<Object>, so each reply is written back to JSON
 * with Gson and parsed again into the bean the view needs. Any code other than 0 shows the
 * server's msg as a toast, and code 201 also blanks the stored token. The three methods share no
 * state and can be called in any order.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.MarHotBean;
import com.norvenia.jiayou.bean.MarkBannerBean;
import com.norvenia.jiayou.bean.MarketBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.MarkActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the shop home: the category menu and floor tabs, the picked goods, and the banner.
 */
public class MarkPresenter extends BasePresenter<MarkActivity> {

    /**
     * 商城首页分类: on code 0 the parsed MarketBean goes to setData.
     */
    public void getType() {
        // setService() supplies the API. subscribeOn moves the network call off the main thread,
        // and observeOn brings onNext and onError back to it before getView() is touched.
        RetrofitUtil.setService().getType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure only a toast appears. The view gets no callback.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            // The data field is typed Object, so Gson has filled it with generic
                            // maps and lists. Writing the whole response out again and reading it
                            // as MarketBean gives typed access to code, msg and data together.
                            String json = new Gson().toJson(response);
                            MarketBean marketBean = new Gson().fromJson(json, MarketBean.class);
                            getView().setData(marketBean);
                        } else {
                            ToastUtils.showShort(response.msg);
                            if (response.code == 201) {
                                // Storing an empty string is how the token is cleared. The toast
                                // above has already shown msg by this point.
                                SharedPreferencesUtil.put("token", "");
                            }
                        }
                    }
                });
    }

    /**
     * 品牌精选: on code 0 the parsed MarHotBean goes to setJinXuanData.
     */
    public void getJinXuan() {
        RetrofitUtil.setService().getJinxuan()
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
                        if (response.code == 0) {
                            // This is the same JSON round trip as in getType, but it builds a
                            // MarHotBean.
                            String json = new Gson().toJson(response);
                            MarHotBean marHotBean = new Gson().fromJson(json, MarHotBean.class);
                            getView().setJinXuanData(marHotBean);
                        } else {
                            ToastUtils.showShort(response.msg);
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                        }
                    }
                });
    }

    /**
     * Banners come from the other service, as in CarAddPresenter and SafePresenter. On code 0 the
     * banner_shop list goes to setBannerData; a network error shows nothing.
     */
    public void getBanner(String location) {
        // location goes to the banner request unchanged. Which banners come back is decided by the
        // server.
        RetrofitUtil.setOtherService().getBanner(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            String json = new Gson().toJson(response);
                            MarkBannerBean markBannerBean = new Gson().fromJson(json, MarkBannerBean.class);
                            // Only the banner_shop list reaches the view. The rest of the parsed
                            // MarkBannerBean is dropped.
                            getView().setBannerData(markBannerBean.getData().getBanner_shop());
                        } else {
                            ToastUtils.showShort(response.msg);
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                        }
                    }
                });
    }
}

/*
 * Feeds MainFragment with banner blocks, news and a paged product list. Each request runs on the
 * IO scheduler and reports on the Android main thread. Banners and news are re-read from the
 * serialized reply into MainBannerBean and ZiXunBean, while the product list goes on as the raw
 * JSON string. A transport error or a non-zero code only shows a toast, and the fragment gets no
 * callback when a load fails.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.MainBannerBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.ZiXunBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.fragment.MainFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home page: banners/menu/ads, notices and the product list. Only code 0 reaches the fragment.
 */
public class MainPresenter extends BasePresenter<MainFragment> {

    /**
     * location is the comma list of blocks, e.g. "banner_index,menu_index,adv_index".
     */
    public void getBanner(String location) {
        // Unlike FindPresenter.getFindBanner, this uses the setService() instance, so banners here
        // come from NEW_URL_HOST rather than NEW_BANNER_URL.
        RetrofitUtil.setService().getBanner(location)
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
                            String json = new Gson().toJson(response);
                            // The whole response is serialized and re-read as MainBannerBean; only
                            // its data part reaches setBanner().
                            MainBannerBean mainBannerBean = new Gson().fromJson(json, MainBannerBean.class);
                            getView().setBanner(mainBannerBean.getData());
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 资讯
     */
    public void getZixu() {
        // Same news request as FindPresenter.getZixu, but an error here only toasts and tells the
        // view nothing.
        RetrofitUtil.setService().getNewZixun()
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
                            String json = new Gson().toJson(response);
                            ZiXunBean ziXunBean = new Gson().fromJson(json, ZiXunBean.class);
                            getView().setZixun(ziXunBean);
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 热门. The whole reply goes to setHot as JSON; the fragment reads it as JinXuanBean.
     */
    public void getSomeShop(int page) {
        // page goes straight to getHomeShop. This class keeps no page count, so the caller decides
        // which page to ask for next.
        RetrofitUtil.setService().getHomeShop(page)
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
                            // The serialized string includes code and msg as well as data, and the
                            // fragment parses it itself.
                            getView().setHot(new Gson().toJson(response));
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}

/*
 * Loads the blocks of the discover screen and hands them to FindFragment. Each request subscribes
 * on the IO scheduler and observes on the Android main thread, so every view call and toast runs
 * on the UI thread. A reply with code 0 is serialized back to JSON with Gson and either read again
 * as a typed bean or passed on as the string; any other code shows the server's msg. The news and
 * banner requests call failed() on any failure, while the oil-price request only toasts.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.FindBannerBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.ZiXunBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.fragment.FindFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Discover page: news, banners/ads and the province's oil prices. News and banner errors end the
 * fragment's refresh through failed().
 */
public class FindPresenter extends BasePresenter<FindFragment> {

    public void getZixu() {
        RetrofitUtil.setService().getNewZixun()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            // The Gson round trip turns the untyped data tree of maps and lists
                            // into ZiXunBean. The whole response is serialized, code and msg
                            // included, so the bean reads from the root and reaches list through
                            // data.
                            String json = new Gson().toJson(response);
                            ZiXunBean ziXunBean = new Gson().fromJson(json, ZiXunBean.class);
                            getView().setZixun(ziXunBean);
                        } else {
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * location is the comma list of blocks, e.g. "adv_find,banner_find".
     */
    public void getFindBanner(String location) {
        // Unlike getZixu, this uses the setOtherService() instance, so it goes to NEW_BANNER_URL,
        // or to the host property when that is set.
        RetrofitUtil.setOtherService().getBanner(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().failed();
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            String json = new Gson().toJson(response);
                            FindBannerBean findBannerBean = new Gson().fromJson(json, FindBannerBean.class);
                            // Only the data part of the bean reaches the fragment, not the wrapper
                            // with code and msg.
                            getView().setFindData(findBannerBean.getData());
                        } else {
                            getView().failed();
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * The whole reply goes to setOilPrice as JSON; the fragment reads it as OilPriceBean.
     */
    public void getNewOilPrice(String province) {
        RetrofitUtil.setService().getAllOilPrice(province)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No failed() here, so an oil-price error leaves the fragment's refresh
                        // state untouched by this class.
                        ToastUtils.showShort("网络错误");
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            // No typed parsing happens here; code and msg are inside the string
                            // the fragment receives.
                            getView().setOilPrice(new Gson().toJson(response));
                        } else {
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}

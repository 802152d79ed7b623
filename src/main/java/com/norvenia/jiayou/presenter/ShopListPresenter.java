/*
 * Loads one page of shops for ShopListFragment from categoryId, page, sort and way, subscribing on
 * the io scheduler and observing on the main thread. The success path reads the whole reply again
 * as ShopListBean. Failures go either to the fragment's failed method or to a toast.
 */
package com.norvenia.jiayou.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.ShopListBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.fragment.ShopListFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopListPresenter extends BasePresenter<ShopListFragment> {
    /**
     * Requests one page of shops, passing the sort and way strings in order. On code 0 the whole
     * ShopListBean goes to the fragment.
     */
    public void getShopList(int categoryId,int page,String sort,String way){
        RetrofitUtil.setService().getShopList(categoryId,page,sort,way)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a transport failure calls failed; a non-zero code shows a toast
                        // instead.
                        getView().failed();
                    }

                    @Override
                    public void onNext(Response<Object> response) {
                        if (response.code == 0) {
                            String json = new Gson().toJson(response);
                            Log.i("我他爱的烦", json);
                            ShopListBean listBean = new Gson().fromJson(json, ShopListBean.class);
                            getView().setShopData(listBean);
                        }else {
                            ToastUtils.showShort(response.msg);
                            // Code 201 also empties the saved token, after the message has been
                            // shown.
                            if (response.code==201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                        }
                    }
                });
    }
}

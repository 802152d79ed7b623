/*
 * Searches goods for SearchGoodsActivity one page at a time and passes the parsed SearchGoodsBean
 * data to setData on the main thread.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.bean.SearchGoodsBean;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.SearchGoodsActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchGoodsPresenter extends BasePresenter<SearchGoodsActivity> {
    public void searchGoods(int page, String sortby, String ordername, String keyword){
        // The service takes keyword second, so the arguments are reordered from this method's
        // signature; for example (1, "price", "asc", "oil") calls searchGoods(1, "oil", "price",
        // "asc").
        RetrofitUtil.setService().searchGoods(page,keyword,sortby,ordername)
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
                        // A non-zero code is dropped without a message, unlike a transport
                        // failure, which shows a toast.
                        if (response.code == 0) {
                            String json = new Gson().toJson(response);
                            SearchGoodsBean searchGoodsBean = new Gson().fromJson(json, SearchGoodsBean.class);
                            getView().setData(searchGoodsBean.getData());
                        }
                     }
                });
    }
}

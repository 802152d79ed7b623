/*
 * Fetches one page of the shop goods list for a category and hands the decoded list to
 * NewShopListFragment; a failure only shows a toast, and a 403 also clears the saved token.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewsShopListBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.fragment.NewShopListFragment;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewShopListPresenter extends BasePresenter<NewShopListFragment> {
    /**
     * page and category_id go to the request unchanged. The fragment gets no call on a network
     * error or a failed reply, so a page that fails to load produces no view update.
     */
    public void getList(int page,String category_id) {
        RetrofitUtil.setService().getNewShopList(page,category_id)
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
                    public void onNext(Response<Object> objectResponse) {
                        // Data must be non-null as well as isSuccess(); a reply with null data is
                        // treated as an error and shows msg.
                        if (objectResponse.isSuccess()&&objectResponse.data!=null)
                        {
                            String json = new Gson().toJson(objectResponse);
                            NewsShopListBean newsShopListBean = new Gson().fromJson(json, NewsShopListBean.class);
                            getView().setData(newsShopListBean.getData());
                        }else {
                            ToastUtils.showShort(objectResponse.msg);
                            if (objectResponse.code==403)
                            {
                                SharedPreferencesUtil.put("token","");
                            }
                        }
                    }
                });
    }
}

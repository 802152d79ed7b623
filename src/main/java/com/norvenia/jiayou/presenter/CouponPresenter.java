/*
 * Fetches one page of the user's coupons with a given status for CouponFragment. The request runs
 * on the io scheduler and the callback on the main thread. The parsed NewsCouponesBean goes back
 * to the view together with the same status.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewsCouponesBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.fragment.CouponFragment;
import com.tencent.mm.opensdk.utils.Log;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponPresenter extends BasePresenter<CouponFragment> {
    public void getCoupon(int page,int status) {
        RetrofitUtil.setService().getCoupon(page,status)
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
                        // A success reply with null data also takes the else branch. There it
                        // shows its message and, for code 201, clears the token.
                        if (response.isSuccess()&&response.data!=null){
                            String s = new Gson().toJson(response);
                            Log.i("优惠券的数量",status+"  具体内容"+s);
                            // The untyped reply is written to JSON and parsed as NewsCouponesBean
                            // to give the view typed fields.
                            NewsCouponesBean newsCouponesBean = new Gson().fromJson(s, NewsCouponesBean.class);
                            // status is passed back with the data, so the view can match each
                            // reply to the status it asked for.
                            getView().setCoupon(newsCouponesBean,status);
                        }else {
                            ToastUtils.showShort(response.msg);
                            if (response.code==201){
                                SharedPreferencesUtil.put("token","");
                            }
                        }
                    }
                });
    }
}

/*
 * Backs MyOilCardActivity. It lists the user's oil cards, deletes a card, and sets a default card.
 * Listing and the two-step deletion go through setService(); that deletion first stores a fresh
 * tokenKey/tokenValue pair and then posts the card id as JSON. defaultCard and newDeletCard
 * instead call getService() with the id directly and leave the token alone on failure. Every
 * request runs on the io scheduler and reports on the main thread, and network errors only show a
 * toast.
 */
package com.norvenia.jiayou.presenter;

import com.google.gson.Gson;
import com.norvenia.jiayou.bean.NewCardBean;
import com.norvenia.jiayou.bean.NewShuJuBean;
import com.norvenia.jiayou.bean.Response;
import com.norvenia.jiayou.net.RetrofitUtil;
import com.norvenia.jiayou.util.SharedPreferencesUtil;
import com.norvenia.jiayou.util.ToastUtils;
import com.norvenia.jiayou.view.activity.MyOilCardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的油卡: lists the user's cards and deletes one. Code 201 clears the stored token, as in
 * AddOilCardPresenter.
 */
public class MyOilCardPresenter extends BasePresenter<MyOilCardActivity> {

    /**
     * 油卡列表. The view gets the number of cards and the cards themselves.
     */
    public void getAllCards() {
        RetrofitUtil.setService().getOilCard()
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
                            // The untyped data is sent through JSON once more so that it can be
                            // read as a NewCardBean.
                            String s = new Gson().toJson(response);
                            NewCardBean newCardBean = new Gson().fromJson(s, NewCardBean.class);
                            // A new list is always built. A reply with no data or no oilcard array
                            // therefore gives a count of 0 and an empty list rather than null, and
                            // three cards give getAllOilCard(3, list).
                            List<NewCardBean.DataBean.OilcardBean> list = new ArrayList<>();
                            if (newCardBean.getData() != null && newCardBean.getData().getOilcard() != null) {
                                list.addAll(newCardBean.getData().getOilcard());
                            }
                            getView().getAllOilCard(list.size(), list);
                        } else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * Stores a fresh key/value pair first; only a code 0 reply leads on to deleting the card.
     */
    public void getKeyAndValue(final int id) {
        // id is final so the inner observer can pass it to deletOilCard once the pair is saved.
        RetrofitUtil.setService().getNeedValue()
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
                        String s = new Gson().toJson(response);
                        NewShuJuBean newShuJuBean = new Gson().fromJson(s, NewShuJuBean.class);
                        // The code comes from the parsed bean. On failure, code and msg are read
                        // from the raw response, which carries the same values.
                        if (newShuJuBean.getCode() == 0) {
                            SharedPreferencesUtil.put("tokenKey", newShuJuBean.getData().getKey());
                            SharedPreferencesUtil.put("tokenValue", newShuJuBean.getData().getValue());
                            // deletOilCard runs only after both preference writes. It does not run
                            // at all when the key request is refused or fails.
                            deletOilCard(id);
                        } else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 删除油卡: sends {"id":"<id>"} as a UTF-8 JSON body.
     */
    private void deletOilCard(int id) {
        HashMap<String, String> map = new HashMap<>();
        // id becomes a string, so the body carries it in quotes. For example, 42 is sent as
        // {"id":"42"}.
        map.put("id", id + "");
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RetrofitUtil.setService().deletOilCard(requestBody)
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
                        // Success is judged by isSuccess() here, whereas the listing and key steps
                        // compare code with 0.
                        if (response.isSuccess()) {
                            // newDeletCard reports through the same setDeleteCard callback, so the
                            // activity receives the same notice from either deletion path.
                            getView().setDeleteCard();
                        } else {
                            if (response.code == 201) {
                                SharedPreferencesUtil.put("token", "");
                            }
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 设为默认油卡 (old card API).
     */
    public void defaultCard(String id) {
        // This method takes id as a String, while getKeyAndValue takes an int. No key/value
        // request comes before this call.
        RetrofitUtil.getService().defaultCard(id)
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
                        if (response.isSuccess()) {
                            getView().setDefaultCard();
                        } else {
                            // A refused reply only toasts. Code 201 does not clear the token on
                            // this path.
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }

    /**
     * 删除油卡 (old card API).
     */
    public void newDeletCard(String id) {
        // Deletes through getService() with the raw id and skips the key/value step that
        // getKeyAndValue performs first.
        RetrofitUtil.getService().deleteCard(id)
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
                        if (response.isSuccess()) {
                            getView().setDeleteCard();
                        } else {
                            // As in defaultCard, a failed reply only toasts, and the token is left
                            // unchanged.
                            ToastUtils.showShort(response.msg);
                        }
                    }
                });
    }
}

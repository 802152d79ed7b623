package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.activity.SearchCarActivity;

/**
 * Presenter typed to SearchCarActivity. Both methods take the same four car fields.
 */
public class SearchCarPresenter extends BasePresenter<SearchCarActivity> {
    public void lawbreaking(String carNumber, String userName, String idNum, String carType){
    }
    public void bindCar(String carNumber, String userName, String idNum, String carType) {
    }

}

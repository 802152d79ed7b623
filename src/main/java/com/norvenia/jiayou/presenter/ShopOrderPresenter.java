package com.norvenia.jiayou.presenter;

import com.norvenia.jiayou.view.fragment.ShopOrderListFragment;

/**
 * Presenter typed to ShopOrderListFragment through BasePresenter.
 */
public class ShopOrderPresenter extends BasePresenter<ShopOrderListFragment> {
    public void getShopOrder(String status,int orderType){
    }
    public void deletOrder(int type){
    }
    public void shouhuo(int type){
    }
}

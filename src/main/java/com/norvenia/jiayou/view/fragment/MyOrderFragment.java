/*
 * Lists the orders of one status in a vertical RecyclerView. newInstance stores a status index.
 * The first onCreateView inflates, binds and connects the adapter to orderBeanList, and update()
 * later replaces the list contents and redraws. The adapter holds that same list object, so
 * updates must change it in place rather than replace it.
 */
package com.norvenia.jiayou.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.MyOrderAdapter;
import com.norvenia.jiayou.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment {
    RecyclerView recyclerView;
    private View fragmentView;
    private boolean isReady;
    private boolean isLoaded;
    private int status;

    private MyOrderAdapter myOrderAdapter;
    int page = 1;
    /**
     * Shared with MyOrderAdapter and never reassigned, so the adapter keeps seeing every change.
     */
    private List<OrderBean> orderBeanList = new ArrayList<>();


    public MyOrderFragment() {
    }

    public static MyOrderFragment newInstance(int status) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_myorder, container, false);
            ButterKnife.bind(this, fragmentView);
            myOrderAdapter = new MyOrderAdapter(orderBeanList, getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(myOrderAdapter);

            // The stored index is shifted by one; for example, index 0 gives status 1.
            status = getArguments().getInt("status") + 1;
            page = 1;
            isReady = true;
        }

        lazyLoad();
        return fragmentView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (!isLoaded && isVisible && !isReady) {
        }
    }

    /**
     * Must run after onCreateView, because myOrderAdapter is null until then. list must not be
     * null; an empty list clears the screen.
     */
    public void update(List<OrderBean> list) {
        orderBeanList.clear();;
        orderBeanList.addAll(list);
        myOrderAdapter.notifyDataSetChanged();
    }
}

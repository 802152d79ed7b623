/*
 * Shows one car's violations. onCreate builds the list with LawbreakingActivity's adapter and then
 * asks CarBreakPresenter for the car's list. The presenter answers through success(json) or
 * failed(). success parses the reply with Gson and hands the list to the adapter; failed swaps to
 * the empty text.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.CarBreakBean;
import com.norvenia.jiayou.presenter.CarBreakPresenter;

import java.util.List;

/**
 * 违章查询 of one saved car: reads the "car_id" extra (a String) and lists the car's violations,
 * through LawbreakingActivity's row adapter.
 */
public class CarBreakActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView tvEmpty;
    TextView tvTitle;

    /**
     * Reuses the row adapter class from LawbreakingActivity, filled here with
     * CarBreakBean.DataBean items.
     */
    private LawbreakingActivity.LawbreakAdapter carBreakAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_break);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvTitle.setText("违章查询");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        carBreakAdapter = new LawbreakingActivity.LawbreakAdapter();
        recyclerView.setAdapter(carBreakAdapter);

        // Null when the extra is missing; it is passed to the presenter unchanged.
        String carId = getIntent().getStringExtra("car_id");
        CarBreakPresenter presenter = new CarBreakPresenter();
        // Attached before the request is made, so the presenter's reply has a view to call back.
        presenter.attachView(this);
        presenter.getCarBreakList(carId);
    }

    /**
     * Receives the whole response as JSON. No data, or an empty list, shows the empty text.
     */
    public void success(String json) {
        CarBreakBean carBreakBean = new Gson().fromJson(json, CarBreakBean.class);
        List<CarBreakBean.DataBean> list = carBreakBean.getData();
        if (list == null || list.size() == 0) {
            failed();
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter's list field is replaced directly, so notifyDataSetChanged is what makes the
        // rows redraw.
        carBreakAdapter.lists = list;
        carBreakAdapter.notifyDataSetChanged();
    }

    public void failed() {
        tvEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}

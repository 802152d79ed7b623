package com.norvenia.jiayou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.MyCarListAdapter;
import com.norvenia.jiayou.bean.CarListBean;
import com.norvenia.jiayou.presenter.CarMangePresenter;
import com.norvenia.jiayou.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆: the user's cars, each with violation query, edit and delete; tv_add_car adds a car.
 * The list is loaded in onResume, so it is current again after adding or editing a car.
 */
public class CarManageActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView tvEmpty;
    TextView tvAddCar;
    TextView tvTitle;

    private CarMangePresenter presenter;
    private MyCarListAdapter myCarListAdapter;
    private List<CarListBean.DataBean.CarBean> carList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manage);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvAddCar = (TextView) findViewById(R.id.tv_add_car);
        tvTitle.setText("我的车辆");

        presenter = new CarMangePresenter();
        presenter.attachView(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myCarListAdapter = new MyCarListAdapter(this);
        myCarListAdapter.setOnDeleteClickListener(new MyCarListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View v, int positon) {
                presenter.getValueAndKey(carList.get(positon).getId());
            }
        });
        recyclerView.setAdapter(myCarListAdapter);

        tvAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "json" extra: CarAddActivity opens in add mode.
                startActivity(new Intent(CarManageActivity.this, CarAddActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getCarList(1);
    }

    /**
     * Receives the whole list response as JSON and shows data.car, or the empty text when there
     * is none.
     */
    public void success(String json) {
        CarListBean carListBean = new Gson().fromJson(json, CarListBean.class);
        carList.clear();
        if (carListBean.getData() != null && carListBean.getData().getCar() != null) {
            carList.addAll(carListBean.getData().getCar());
        }
        if (carList.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        myCarListAdapter.setData(carList, 1);
    }

    /**
     * After a delete the list is loaded again.
     */
    public void successDelet() {
        ToastUtils.showShort("删除成功");
        presenter.getCarList(1);
    }
}

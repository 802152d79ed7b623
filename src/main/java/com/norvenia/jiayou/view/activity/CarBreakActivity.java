package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.CarBreakBean;
import com.norvenia.jiayou.presenter.CarBreakPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章查询 of one saved car: reads the "car_id" extra (a String) and lists the car's violations,
 * with the same rows as LawbreakingActivity.
 */
public class CarBreakActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView tvEmpty;
    TextView tvTitle;

    private CarBreakAdapter carBreakAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_break);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvTitle.setText("违章查询");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        carBreakAdapter = new CarBreakAdapter();
        recyclerView.setAdapter(carBreakAdapter);

        String carId = getIntent().getStringExtra("car_id");
        CarBreakPresenter presenter = new CarBreakPresenter();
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
        carBreakAdapter.setData(list);
    }

    public void failed() {
        tvEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    class CarBreakAdapter extends RecyclerView.Adapter {

        List<CarBreakBean.DataBean> lists = new ArrayList<>();

        public void setData(List<CarBreakBean.DataBean> lists) {
            this.lists = lists;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CarBreakViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lawbreak_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CarBreakViewHolder viewHolder = (CarBreakViewHolder) holder;
            viewHolder.tvAddress.setText(lists.get(position).getArea());
            viewHolder.tvTime.setText(lists.get(position).getDate());
            viewHolder.tvReson.setText(lists.get(position).getAct());
            viewHolder.tvContent.setText("罚款" + lists.get(position).getMoney() + "元扣" + lists.get(position).getFen() + "分");
            if (lists.get(position).getHandled() == 0) {
                viewHolder.tvStatus.setText("未处理");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.tv_car_red);
            } else {
                viewHolder.tvStatus.setText("已处理");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.tv_car_blue);
            }
        }

        @Override
        public int getItemCount() {
            return lists == null ? 0 : lists.size();
        }

        private class CarBreakViewHolder extends RecyclerView.ViewHolder {

            TextView tvAddress;
            TextView tvTime;
            TextView tvReson;
            TextView tvContent;
            TextView tvStatus;

            public CarBreakViewHolder(View itemView) {
                super(itemView);
                tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvReson = (TextView) itemView.findViewById(R.id.tv_reson);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            }
        }
    }
}

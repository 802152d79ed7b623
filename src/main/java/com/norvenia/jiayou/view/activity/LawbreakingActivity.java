/*
 * Lists a car's traffic violations in a vertical RecyclerView with the nested LawbreakAdapter.
 * With type 1, onCreate parses the bound car and hands its details to LawbreakingPresenter, and
 * the list is attached only when setData is called. Any other type attaches the list at once from
 * the "json" extra. setData parses violation JSON and shows tvEmpty instead of the list when it
 * holds no data.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.CarBindBean;
import com.norvenia.jiayou.bean.CarBreakBean;
import com.norvenia.jiayou.presenter.LawbreakingPresenter;

import java.util.List;

public class LawbreakingActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView tvEmpty;

    private LawbreakAdapter lawbreakAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawbreak_list);
        ButterKnife.bind(this);
        LawbreakingPresenter lawbreakingPresenter = new LawbreakingPresenter();
        lawbreakingPresenter.attachView(this);
        // "json" carries CarBreakBean JSON and "jsones" carries CarBindBean JSON. Each path parses
        // only one of them.
        String carBreakBeanJson = getIntent().getStringExtra("json");
        String carBindBeanJson = getIntent().getStringExtra("jsones");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Type 1 sends the bound car's plate, model, VIN and engine number to the presenter. Any
        // other type lists the violations of the "json" extra.
        int type = getIntent().getIntExtra("type", 0);
        // The adapter is created before the branch so that setData can fill it in either path.
        lawbreakAdapter = new LawbreakAdapter();
        if (type == 1) {
            CarBindBean carBindBean = new Gson().fromJson(carBindBeanJson, CarBindBean.class);
            lawbreakingPresenter.lawbreaking(carBindBean.getData().getCar().getPlate_number(), carBindBean.getData().getCar().getCar_model(), carBindBean.getData().getCar().getVin(), carBindBean.getData().getCar().getEngine_number());
        } else {
            CarBreakBean carBreakBean = new Gson().fromJson(carBreakBeanJson, CarBreakBean.class);
            // The adapter reads lists directly, so it must be assigned before setAdapter triggers
            // the first bind.
            lawbreakAdapter.lists = carBreakBean.getData();
            recyclerView.setAdapter(lawbreakAdapter);
        }
    }

    public void setData(String carBreakBeanJson) {
        CarBreakBean carBreakBean = new Gson().fromJson(carBreakBeanJson, CarBreakBean.class);
        // Only null data counts as empty. A non-null empty list attaches the adapter with zero
        // rows and leaves tvEmpty as it was.
        if (carBreakBean.getData() == null) {
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            lawbreakAdapter.lists = carBreakBean.getData();
            recyclerView.setAdapter(lawbreakAdapter);
            if (carBreakBean.getData() == null){
                tvEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * lists is assigned from outside by the activity. Because this is a raw Adapter,
     * onBindViewHolder casts each holder to LawbreakViewHolder.
     */
    static class LawbreakAdapter extends RecyclerView.Adapter {

        List<CarBreakBean.DataBean> lists;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LawbreakViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lawbreak_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LawbreakViewHolder lawbreakViewHolder = (LawbreakViewHolder) holder;
            lawbreakViewHolder.tvAddress.setText(lists.get(position).getArea());
            lawbreakViewHolder.tvTime.setText(lists.get(position).getDate());
            lawbreakViewHolder.tvReson.setText(lists.get(position).getAct());
            // For example, money 200 and fen 3 show "罚款200元扣3分".
            lawbreakViewHolder.tvContent.setText("罚款" + lists.get(position).getMoney() + "元扣" + lists.get(position).getFen() + "分");
            // A handled value of 0 gives the red unhandled badge. Any other value gives the blue
            // handled badge.
            if (lists.get(position).getHandled() == 0) {
                lawbreakViewHolder.tvStatus.setText("未处理");
                lawbreakViewHolder.tvStatus.setBackgroundResource(R.drawable.tv_car_red);
            } else {
                lawbreakViewHolder.tvStatus.setText("已处理");
                lawbreakViewHolder.tvStatus.setBackgroundResource(R.drawable.tv_car_blue);
            }
        }

        @Override
        public int getItemCount() {
            // A null lists reports zero rows, so an adapter attached before lists is set draws
            // nothing.
            return lists == null ? 0 : lists.size();
        }

        private class LawbreakViewHolder extends RecyclerView.ViewHolder {

            TextView tvAddress;
            TextView tvTime;
            TextView tvReson;
            TextView tvContent;
            TextView tvStatus;

            /**
             * Finds the five row views once per holder, so binding does no view lookups.
             */
            public LawbreakViewHolder(View itemView) {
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

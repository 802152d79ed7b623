/*
 * Lists registered vehicles with a type label, a plate made of city prefix plus number, the VIN
 * and the engine number. Each row has three tap targets: the search icon opens CarBreakActivity
 * with the car's id, the delete text reports the position to OnDeleteClickLister, and the row body
 * opens CarAddActivity with the car serialized as JSON. Rows are filled from the list given to
 * setData.
 */
package com.norvenia.jiayou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.CarListBean;
import com.norvenia.jiayou.view.activity.CarAddActivity;
import com.norvenia.jiayou.view.activity.CarBreakActivity;

import java.util.List;

public class MyCarListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Null until setData is called, so getItemCount reports zero before then.
     */
    private List<CarListBean.DataBean.CarBean> car;
    private OnDeleteClickLister mDeleteClickListener;

    public MyCarListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout root's own layout params, so the row takes
        // the layout manager's default params.
        return new MyCarListViewHolder(View.inflate(context, R.layout.car_list_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyCarListViewHolder viewHolder = (MyCarListViewHolder) holder;
        // Maps the type code to a label: "02" is small, "01" large, "52" new-energy small, and any
        // other code, including unknown ones, falls through to new-energy large.
        if (car.get(position).getCar_type().equals("02")) {
            viewHolder.tvCarType.setText("小型车");
        } else if (car.get(position).getCar_type().equals("01")) {
            viewHolder.tvCarType.setText("大型车");
        } else if (car.get(position).getCar_type().equals("52")) {
            viewHolder.tvCarType.setText("新能源小型车");
        } else {
            viewHolder.tvCarType.setText("新能源大型车");
        }

        // City and number are joined directly, e.g. "A" and "12345" show as "A12345".
        viewHolder.tvCarNo.setText(car.get(position).getCity() + car.get(position).getNumber());
        viewHolder.tvCheJia.setText(car.get(position).getVin());
        viewHolder.tvFadongji.setText(car.get(position).getEngine_number());

        viewHolder.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarBreakActivity.class);
                intent.putExtra("car_id", car.get(position).getId());
                context.startActivity(intent);
            }
        });

        viewHolder.tvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    // Blocks repeat taps while the delete is handled. setOnClickListener makes a
                    // view clickable again, so the next bind of this row restores it.
                    viewHolder.tvDelet.setClickable(false);
                    // With no listener set, the tap does nothing and the view stays clickable.
                    mDeleteClickListener.onDeleteClick(v, position);
                }
            }
        });
        viewHolder.viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarAddActivity.class);
                Gson gson = new Gson();
                // The whole car bean goes to the edit screen under "json", not only its id.
                String json = gson.toJson(car.get(position));
                intent.putExtra("json", json);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return car == null ? 0 : car.size();
    }


    private class MyCarListViewHolder extends RecyclerView.ViewHolder {
        TextView tvCarType, tvCarNo, tvCheJia, tvFadongji;
        ImageView ivSearch;
        TextView tvDelet;
        View viewItem;

        public MyCarListViewHolder(View itemView) {
            super(itemView);
            tvCarType = (TextView) itemView.findViewById(R.id.tv_car_type);
            tvCarNo = (TextView) itemView.findViewById(R.id.tv_car_no);
            tvCheJia = (TextView) itemView.findViewById(R.id.tv_che_jia);
            tvFadongji = (TextView) itemView.findViewById(R.id.tv_fadongji);
            ivSearch = (ImageView) itemView.findViewById(R.id.iv_search);
            tvDelet = (TextView) itemView.findViewById(R.id.tv_delete);
            viewItem = itemView.findViewById(R.id.ll_item);
        }
    }


    /**
     * type 1 redraws every row; any other type (a later page) announces the rows as changed too.
     */
    public void setData(List<CarListBean.DataBean.CarBean> car, int type) {
        this.car = car;
        if (type == 1)
            notifyDataSetChanged();
        else {
            notifyDataSetChanged();
        }
    }

    //删除点击事件接口回调
    public interface OnDeleteClickLister {
        /**
         * Receives the tapped view and the row position captured at bind time.
         */
        void onDeleteClick(View v, int positon);
    }

    //添加删除点击事件监听
    public void setOnDeleteClickListener(OnDeleteClickLister l) {
        mDeleteClickListener = l;
    }
}

/*
 * Lists praise records, each showing a row number, prize name and win time. onCreate attaches a
 * PraiseRecordPresenter and calls queryRecord. setData then receives raw JSON text, parses it with
 * Gson into PraiseRecordBean, and either shows the empty-state text or fills the ListView through
 * MyPraiseAdapter.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.PraiseRecordBean;
import com.norvenia.jiayou.presenter.PraiseRecordPresenter;

import java.util.List;

public class PraiseRecordActivity extends BaseActivity {

    ListView recyclerView;
    TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prais_record);
        ButterKnife.bind(this);

        PraiseRecordPresenter presenter = new PraiseRecordPresenter();
        presenter.attachView(this);
        presenter.queryRecord();
    }

    /**
     * An empty data list hides the ListView and shows tvEmpty; otherwise the reverse happens. Each
     * call builds a fresh adapter on the newly parsed list.
     */
    public void setData(String result) {
        PraiseRecordBean praiseRecordBean = new Gson().fromJson(result, PraiseRecordBean.class);
        if (praiseRecordBean.getData().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new MyPraiseAdapter(praiseRecordBean.getData()));
        }
    }

    /**
     * Adapts the parsed record list for the ListView; getCount alone decides how many rows are
     * drawn.
     */
    private class MyPraiseAdapter extends BaseAdapter {
        private final List<PraiseRecordBean.DataBean> record;

        public MyPraiseAdapter(List<PraiseRecordBean.DataBean> data) {
            this.record = data;
        }

        @Override
        public int getCount() {
            return record.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused. The first pass finds the three TextViews and
            // stores them in a ViewHolder set as the tag. Later passes read the tag back, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PraiseRecordActivity.this).inflate(R.layout.rechargelist_items, null);
                holder.money = (TextView) convertView.findViewById(R.id.rl_tv_money);
                holder.tv = (TextView) convertView.findViewById(R.id.rl_xunhao);
                holder.tvShow = (TextView) convertView.findViewById(R.id.tv_show);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // The money view shows the 1-based row number, so position 0 shows "1"; the other two
            // views show the record's prize name and win time.
            holder.money.setText("" + (position + 1));
            holder.tv.setText(record.get(position).getPrize_name());
            holder.tvShow.setText(record.get(position).getWin_time());
            return convertView;
        }

        public class ViewHolder {
            View llTop;
            public TextView money;
            TextView tv;
            TextView tvShow;
        }
    }
}

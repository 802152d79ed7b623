/*
 * Shows full question entries in a RecyclerView, inflating item_question_info for each row. Each
 * QuestionBean is handed whole to QuestionInfoHolder.initData, which fills the row. The adapter
 * sets no click listener.
 */
package com.norvenia.jiayou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.QuestionBean;
import com.norvenia.jiayou.holder.QuestionInfoHolder;

import java.util.List;

public class QuestionInfoAdapter extends RecyclerView.Adapter {
    private List<QuestionBean> questionBeanList;

    public QuestionInfoAdapter(List<QuestionBean> questionBeanList) {
        this.questionBeanList = questionBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_info, parent, false);
        return new QuestionInfoHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionInfoHolder) {
            // Stores the row's position as its view tag.
            holder.itemView.setTag(position);
            ((QuestionInfoHolder) holder).initData(questionBeanList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is the row count.
        return questionBeanList.size();
    }
}

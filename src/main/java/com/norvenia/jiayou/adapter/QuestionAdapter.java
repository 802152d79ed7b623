/*
 * Lists question titles in a RecyclerView, one item_question row per QuestionBean, drawn by
 * QuestionHolder. Each bound row keeps its position as the view tag. A tap looks that position up
 * again and opens the question-info screen through UIManager, passing that question's id and
 * title.
 */
package com.norvenia.jiayou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.QuestionBean;
import com.norvenia.jiayou.holder.QuestionHolder;
import com.norvenia.jiayou.util.UIManager;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<QuestionBean> questionBeanList;

    public QuestionAdapter(List<QuestionBean> questionBeanList) {
        this.questionBeanList = questionBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        return new QuestionHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionHolder) {
            // onClick uses this tag to find which question was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            ((QuestionHolder) holder).initData( questionBeanList.get(position).title);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; there is no guard here.
        return questionBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // The index comes from the tag written at bind time, so it follows the list's current
        // order.
        int tag = (int) v.getTag();
        UIManager.showQuestionInfo(v.getContext(),questionBeanList.get(tag).id, questionBeanList.get(tag).title);
    }
}

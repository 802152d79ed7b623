/*
 * Shows questions from QuestionPresenter in a RecyclerView. onCreate wires a QuestionAdapter to
 * questionBeanList before asking the presenter for data, and update later refills that same list.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.QuestionAdapter;
import com.norvenia.jiayou.bean.QuestionBean;
import com.norvenia.jiayou.bean.QuestionListBean;
import com.norvenia.jiayou.presenter.QuestionPresenter;
import com.norvenia.jiayou.view.interfs.QuestionView;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements QuestionView {
    RecyclerView recyclerView;

    private List<QuestionBean> questionBeanList = new ArrayList<>();
    private QuestionAdapter questionAdapter;
    private QuestionPresenter questionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);

        // The adapter keeps this list instance, so update must change its contents rather than
        // assign a new list.
        questionAdapter = new QuestionAdapter(questionBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(questionAdapter);

        questionPresenter = new QuestionPresenter();
        questionPresenter.attachView(this);
        questionPresenter.getQuestion();
    }

    @Override
    public void update(QuestionListBean questionListBean) {
        // Clear followed by addAll replaces the earlier items instead of appending to them, and
        // notifyDataSetChanged redraws the RecyclerView from the refilled list.
        questionBeanList.clear();
        questionBeanList.addAll(questionListBean.items);
        questionAdapter.notifyDataSetChanged();
    }
}

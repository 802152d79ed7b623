/*
 * Lists one question's entries. onCreate reads the id and title, sets the toolbar title, wires an
 * adapter to a shared list, and asks the presenter to load that id. The presenter delivers the
 * result through update(), which refills the shared list and redraws, so the list reference itself
 * never changes.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.adapter.QuestionInfoAdapter;
import com.norvenia.jiayou.bean.QuestionBean;
import com.norvenia.jiayou.bean.QuestionListBean;
import com.norvenia.jiayou.presenter.QuestionInfoPresenter;
import com.norvenia.jiayou.view.interfs.QuestionInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * One question's entries, opened by UIManager.showQuestionInfo with the extras "id" and "title".
 * The title goes to the toolbar; the id is loaded through QuestionInfoPresenter.
 */
public class QuestionInfoActivity extends BaseActivity implements QuestionInfoView {
    /**
     * Found by findViewById in onCreate, not bound by ButterKnife.
     */
    RecyclerView recyclerView;

    private List<QuestionBean> questionBeanList = new ArrayList<>();
    private QuestionInfoAdapter questionInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_info);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        // The toolbar comes from BaseActivity and may be null, in which case the title is simply
        // not shown.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }

        // The adapter is built before any data arrives and starts with an empty list.
        questionInfoAdapter = new QuestionInfoAdapter(questionBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(questionInfoAdapter);

        QuestionInfoPresenter questionInfoPresenter = new QuestionInfoPresenter();
        // Attached before getInfo so the presenter has a view to call update on.
        questionInfoPresenter.attachView(this);
        questionInfoPresenter.getInfo(id);
    }

    @Override
    public void update(QuestionListBean questionListBean) {
        // The adapter holds this same list, so it is refilled in place.
        questionBeanList.clear();
        // A null items list makes addAll throw NullPointerException, after the clear has already
        // emptied the screen.
        questionBeanList.addAll(questionListBean.items);
        questionInfoAdapter.notifyDataSetChanged();
    }
}

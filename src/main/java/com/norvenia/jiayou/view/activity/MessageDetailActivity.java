package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.MessageDetailBean;
import com.norvenia.jiayou.presenter.MeesageDetailPresenter;

/**
 * Shows one message: title and time as text, and the body rendered as HTML.
 */
public class MessageDetailActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvTime;
    TextView tvContent;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // The message id comes from the "id" extra and is passed to the presenter unchanged.
        String id = getIntent().getStringExtra("id");
        MeesageDetailPresenter meesageDetailPresenter = new MeesageDetailPresenter();
        meesageDetailPresenter.attachView(this);
        meesageDetailPresenter.getMessageDetail(id);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Called with the loaded detail. tvContent is hidden and the content is shown in the WebView
     * instead.
     */
    public void setData(MessageDetailBean.DataBean.DetailBean detailBean) {
        tvTitle.setText(detailBean.getTitle());
        tvTime.setText(detailBean.getCreate_at());
        tvContent.setVisibility(View.GONE);
        // The content is an HTML string in UTF-8, handed over as it is (loadData would read it as
        // URL-encoded, so "%" and "#" would garble or cut it).
        webView.loadDataWithBaseURL(null, detailBean.getContent(), "text/html", "UTF-8", null);

    }
}

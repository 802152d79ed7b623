/*
 * Shows one detail record passed by id: onCreate finds the three views, then asks the presenter to
 * load that id. The presenter is attached before the request so it has a view to deliver into.
 * setData writes the title and time as text, and renders the content string as an HTML page in the
 * WebView.
 */
package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvenia.jiayou.R;
import com.norvenia.jiayou.bean.DetailZixnBean;
import com.norvenia.jiayou.presenter.NewUrlWebViewPresenter;

/**
 * Article / notice detail. The extra "id" (a String) is loaded through NewUrlWebViewPresenter;
 * title and time are shown as text and the content as HTML.
 */
public class NewUrlWebViewActivity extends BaseActivity {
    TextView tvTitle;
    TextView tvTime;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, which otherwise return
        // null.
        setContentView(R.layout.activity_new_url_web_view);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        webView = (WebView) findViewById(R.id.wv_content);
        // A missing extra yields null, which is passed on to the presenter unchanged.
        String id = getIntent().getStringExtra("id");
        NewUrlWebViewPresenter presenter = new NewUrlWebViewPresenter();
        // Attaching first gives the presenter a view to call back before the load starts.
        presenter.attachView(this);
        presenter.getDetail(id);
    }

    /**
     * A null data argument throws NullPointerException at the first getter.
     */
    public void setData(DetailZixnBean.DataBean data) {
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getCreate_at());
        // With no base URL and UTF-8 given explicitly, non-ASCII text in the content renders
        // correctly.
        webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
    }
}

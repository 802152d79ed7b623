package com.norvenia.jiayou.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvenia.jiayou.R;

/**
 * Web page opened by UIManager.showUrlWebView: the extra "title" goes to the toolbar, the extra
 * "url" is loaded in the WebView. The recharge button and the question text stay hidden.
 */
public class UrlWebViewActivity extends BaseActivity {
    WebView webView;
    Button btn_recharge;
    TextView tvQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_web_view);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
        btn_recharge.setVisibility(View.GONE);
        tvQuestion.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links and redirects stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}

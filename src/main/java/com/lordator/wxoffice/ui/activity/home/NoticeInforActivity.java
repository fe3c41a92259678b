/*
 * Shows the web page named by the "url" extra inside a WebView, with a progress bar and the page's
 * own title in the header. Setup happens entirely in initView. Once loading starts, the chrome
 * client updates the bar and replaces the placeholder title as the page reports them.
 */
package com.lordator.wxoffice.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.ui.BaseActivity;

/**
 * 通知/公告/资料详情：用 WebView 打开传入的 url
 */
public class NoticeInforActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleTv;

    @Override
    protected int initLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleTv = (TextView) findViewById(R.id.title_tv);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        webView = (WebView) findViewById(R.id.webview);
        titleTv.setText("详情");
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on for pages that rely on them. Wide viewport
        // together with overview mode scales the page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. Any value below 100 shows the bar and updates it,
                // and 100 hides it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title keeps the "详情" placeholder.
                if (title != null) {
                    titleTv.setText(title);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

}

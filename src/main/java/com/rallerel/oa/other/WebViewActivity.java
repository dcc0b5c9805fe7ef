/*
 * Hosts a WebView for one page: onCreate inflates the layout, binds views, reads the extras
 * through the overridable getLocalData, then initControl configures settings and clients, gives
 * subclasses the initWebView hook and loads the URL. Back presses walk the WebView's history
 * before leaving, and the toolbar's left title closes the screen. onDestroy destroys the WebView
 * before the activity's own teardown.
 */
package com.rallerel.oa.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oa.base.BaseLifeActivity;
import com.rallerel.oa.R;

/**
 * 在 WebView 中打开 "url"（如审批流程图）；标题取 "title"，没有时取网页标题
 */
public class WebViewActivity extends BaseLifeActivity {
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.webview)
    WebView mWebview;

    /**
     * Protected so subclasses can read them or replace them in getLocalData.
     */
    protected String mUrl;
    protected String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity_layout);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
    }

    /**
     * Runs after binding and before initControl, so an override can change mUrl or mTitle before
     * they are used.
     */
    protected void getLocalData() {
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
    }

    private void initControl() {
        // Left empty until the page reports its own title through onReceivedTitle.
        mToolbarTitle.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        WebSettings webSettings = mWebview.getSettings();
        // 开启javascript
        webSettings.setJavaScriptEnabled(true);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 开启Dom Storage缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Android 5.0 mixed content is blocked by default; compatibility mode lets an
            // HTTPS page load some HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Hidden once progress reaches 100 and shown again for any later load.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title from the intent wins; the page's title only fills an empty one.
                if (TextUtils.isEmpty(mTitle) && title != null) {
                    mToolbarTitle.setText(title);
                }
            }
        });
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 网页链接在当前 WebView 中打开，电话、邮件等交给系统
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        // Throws when no app handles the scheme; the exception is logged and the
                        // current page stays.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true always means the WebView never follows a link on its own; http
                // and https links are loaded explicitly above.
                return true;
            }
        });
        // Called before loadUrl, so interfaces added by subclasses exist when the page's scripts
        // first run.
        initWebView(mWebview);
        // An empty or missing url leaves a blank page under the toolbar.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebview.loadUrl(mUrl);
        }
    }

    /**
     * 加载网页前调用，子类可在此添加 JS 接口
     */
    protected void initWebView(WebView webView) {
    }

    @Override
    public void onBackPressed() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // After destroy the WebView must not be used, so this comes last before the activity's own
        // teardown.
        mWebview.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked(View view) {
        finish();
    }
}

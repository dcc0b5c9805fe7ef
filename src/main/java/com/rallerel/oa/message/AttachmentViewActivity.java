/*
 * Shows one attachment inside a WebView by loading the Office Online viewer page with the document
 * URL as its src parameter. onCreate reads the Serializable "attachmententity" extra and takes its
 * object field as the document URL. initControl then enables JavaScript, DOM storage, wide
 * viewport and automatic image loading before loading the page. Links followed inside the page
 * stay in the same WebView. The only interactive control is the back title, which finishes the
 * activity.
 */
package com.rallerel.oa.message;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.oa.base.CusProgress;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.utils.lib_mgson.util.StringUtils;

public class AttachmentViewActivity extends AppCompatActivity {
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.webview)
    WebView mWebview;
    private Handler mHandler;
    private CusProgress mProgress;
    private AttachmentListBean mAttachmententity;
    private String mShow_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attachment_view_layout);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {
        // The extra is required; getObject supplies the URL of the document to show.
        mAttachmententity = (AttachmentListBean) getIntent().getExtras().getSerializable("attachmententity");
        mShow_url = mAttachmententity.getObject();
    }


    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);
        WebSettings webSettings = mWebview.getSettings();
        // 开启javascript
        webSettings.setJavaScriptEnabled(true);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);// 可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // 开启Dom Storage缓存
        webSettings.setDomStorageEnabled(true);
        // 是否阻塞加载网络图片
        webSettings.setBlockNetworkImage(false);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // With an empty URL nothing is loaded and no clients are installed, so the WebView stays
        // blank.
        if (!StringUtils.isEmpty(mShow_url)) {
            mWebview.setWebChromeClient(new WebChromeClient() {
            });
            mWebview.loadUrl(String.format("https://view.officeapps.live.com/op/view.aspx?src=%s", Uri.encode(mShow_url)));
            // setMixedContentMode exists only from Lollipop, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            mWebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after an explicit loadUrl keeps every navigation inside this
                    // WebView instead of handing it to another app.
                    view.loadUrl(url);//在当前的webview中跳转到新的url
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }
            });
        }
    }


    private void getNetData() {
    }

    private void showDialog() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
        }
    }

    private void toNextPage() {
    }
}

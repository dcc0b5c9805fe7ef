/*
 * Extends WebViewActivity with orientation and title-bar options and a JavaScript bridge. onCreate
 * reads its extras before calling super, because super.onCreate runs initControl, which calls
 * initWebView to register the bridge before the URL loads. When the page calls sendData, the item
 * name and type captured at startup travel with the parsed list in the posted event, and the
 * activity then finishes on the UI thread.
 */
package com.rallerel.oa.other;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;
import com.rallerel.oa.ui.module.synergy.bean.JSDATAEvent;
import com.rallerel.oa.utils.lib_mgson.MGson;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 打开三方应用、审批单等网页：
 * "isShowTitleBar" 为 false 时隐藏标题栏（默认显示），"isVertical" 为 true 时固定竖屏。
 * 表单的网页取数项（"itemName"、"mF_type"）由网页调用 window.android.sendData(单据 JSON 数组)
 * 交回选中的单据，以 JSDATAEvent 发给表单页面后关闭
 */
public class ThirdWebViewActivity extends WebViewActivity {

    private String mItemName;
    private String mF_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean isVertical = getIntent().getBooleanExtra("isVertical", false);
        // Set before super.onCreate so the window starts in the requested orientation; false
        // leaves the choice to the system.
        setRequestedOrientation(isVertical ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        mItemName = getIntent().getStringExtra("itemName");
        mF_type = getIntent().getStringExtra("mF_type");
        super.onCreate(savedInstanceState);
        boolean isShowTitleBar = getIntent().getBooleanExtra("isShowTitleBar", true);
        // Must come after super.onCreate, because mToolbarMe is bound there.
        mToolbarMe.setVisibility(isShowTitleBar ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initWebView(WebView webView) {
        webView.addJavascriptInterface(new JsBridge(), "android");
    }

    class JsBridge {
        @JavascriptInterface
        public void sendData(String json) {
            // Runs on a WebView background thread; a malformed JSON string makes Gson throw here,
            // before anything is posted.
            List<ApprovalListBean> billBeans = MGson.newGson().fromJson(json, new TypeToken<List<ApprovalListBean>>() {
            }.getType());
            EventBus.getDefault().post(new JSDATAEvent(mItemName, mF_type, billBeans));
            // finish is posted to the UI thread because JavaScript interface methods are not
            // called on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
}

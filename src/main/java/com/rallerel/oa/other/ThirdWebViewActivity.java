package com.rallerel.oa.other;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

/**
 * 打开三方应用、审批单等网页：
 * "isShowTitleBar" 为 false 时隐藏标题栏（默认显示），"isVertical" 为 true 时固定竖屏
 */
public class ThirdWebViewActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean isVertical = getIntent().getBooleanExtra("isVertical", false);
        setRequestedOrientation(isVertical ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onCreate(savedInstanceState);
        boolean isShowTitleBar = getIntent().getBooleanExtra("isShowTitleBar", true);
        mToolbarMe.setVisibility(isShowTitleBar ? View.VISIBLE : View.GONE);
    }
}

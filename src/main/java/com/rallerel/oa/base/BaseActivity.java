/*
 * Wraps each subclass screen in a shared title-bar layout. onCreate sets the base layout, inflates
 * the subclass's content into its frame, binds the views, sets the title, then calls initView.
 * Title-bar clicks reach the onClicked methods, which subclasses override.
 */
package com.rallerel.oa.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oa.base.BaseLifeActivity;
import com.rallerel.oa.R;

/**
 * 带标题栏的Activity基类：子类给出内容布局、标题，在 initView 里初始化
 */
public abstract class BaseActivity extends BaseLifeActivity {

    protected FrameLayout mFraLayoutHeadView;
    TextView toolbarBack;
    TextView toolbarTitle;
    protected TextView toolbarRightFunc1;
    protected View toolbarRightFunc2;
    FrameLayout flContent;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        flContent = findViewById(R.id.fl_base_content);
        // Inflation must come before binding so the subclass's own views exist when ButterKnife
        // looks them up.
        LayoutInflater.from(this).inflate(getActivityLayoutId(), flContent, true);
        mUnbinder = ButterKnife.bind(this);
        setTitleText(setTitle());
        // Runs last, so subclasses can rely on bound views and the title inside initView.
        initView();
    }

    protected void setTitleText(String title) {
        toolbarTitle.setText(title);
    }

    protected abstract int getActivityLayoutId();

    protected abstract String setTitle();

    protected abstract void initView();

    /**
     * 显示标题栏右侧的两个按钮
     */
    protected void setRightVisible() {
        // Starting visibility comes from the layout; this only turns both buttons on.
        toolbarRightFunc1.setVisibility(View.VISIBLE);
        toolbarRightFunc2.setVisibility(View.VISIBLE);
    }

    protected void onClickedBack(View view) {
        finish();
    }

    protected void onClickedRightFunc1Buttton(View view) {
    }

    protected void onClickedRightFunc2Buttton(View view) {
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound fields and removes the click listeners; the null check covers
        // the case where bind never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}

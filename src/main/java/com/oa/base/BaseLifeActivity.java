/*
 * Base activity on top of RxLifecycle's AppCompat activity that gives subclasses the activity
 * reference, a handler and one lazily created loading dialog. Showing and dismissing the dialog
 * can be repeated without effect. onDestroy closes the dialog and drops every pending handler
 * message before the superclass tears down.
 */
package com.oa.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Activity基类：绑定Rx生命周期，提供 mActivity、mHandler 和加载框
 */
public class BaseLifeActivity extends RxAppCompatActivity {

    protected Activity mActivity;
    protected WeakHandler mHandler = new WeakHandler();
    private CusProgress mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    public void showProgress() {
        // Skips a finishing activity, where attaching a dialog window can fail.
        if (isFinishing()) {
            return;
        }
        if (mProgress == null) {
            mProgress = new CusProgress(this);
        }
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

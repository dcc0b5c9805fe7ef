/*
 * Gives tab fragments the host Activity, a CoreManager and a lazily created waiting dialog, on top
 * of RxFragment's lifecycle-bound streams.
 */
package com.rallerel.oa.base;

import android.app.Activity;
import android.content.Context;

import com.oa.base.CusProgress;
import com.rallerel.message.sk.weichat.ui.base.CoreManager;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 所有页签 fragment 的基类：所在 Activity、IM 的 CoreManager 与等待框
 */
public abstract class BaseFragment extends RxFragment {
    protected Activity activity;
    protected CoreManager coreManager;
    /**
     * 为 true 时请求不显示等待框
     */
    protected boolean hideLoading;
    private CusProgress mProgress;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // A new CoreManager is built on each attach, so attaching again replaces the previous one.
        coreManager = new CoreManager(context);
    }

    public void showProgress() {
        // Skips showing when the activity is missing or finishing, since the dialog would have no
        // live window to attach to.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mProgress == null) {
            mProgress = new CusProgress(activity);
        }
        // Repeated calls while the dialog is up do nothing, so overlapping requests share one
        // dialog.
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}

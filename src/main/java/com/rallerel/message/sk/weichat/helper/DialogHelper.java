/*
 * Manages a single shared progress dialog held in a static field and shows toasts. Showing a
 * dialog first dismisses any earlier one, then attaches the new one to the given activity or,
 * failing that, to the top activity tracked by IMProxy. tip posts its toast to the main thread.
 */
package com.rallerel.message.sk.weichat.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 等待框与提示。传入的若不是 Activity（如 Application），等待框显示在最上层的 Activity 上。
 */
public class DialogHelper {
    /**
     * At most one dialog is referenced at a time; it is replaced by each show call and set to null
     * by dismiss.
     */
    private static ProgressDialog sProgressDialog;

    private static Activity windowOf(Context ctx) {
        if (ctx instanceof Activity) {
            return (Activity) ctx;
        }
        return IMProxy.getInstance().getTopActivity();
    }

    public static void showDefaulteMessageProgressDialog(Context ctx) {
        // Dismissing first means an earlier dialog is not left on screen with no field still
        // pointing to it.
        dismissProgressDialog();
        Activity activity = windowOf(ctx);
        // When there is no usable activity, nothing is shown and sProgressDialog stays null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sProgressDialog = new ProgressDialog(activity);
        sProgressDialog.setMessage("请稍候…");
        // Back cannot cancel it, so the caller must call dismissProgressDialog.
        sProgressDialog.setCancelable(false);
        sProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (sProgressDialog != null) {
            if (sProgressDialog.isShowing()) {
                try {
                    sProgressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // 所在窗口已关闭
                }
            }
            // Cleared even when the dialog was no longer showing, so the next show starts fresh.
            sProgressDialog = null;
        }
    }

    /**
     * 提示（可在任何线程、任何 Context 上调用）
     */
    public static void tip(final Context ctx, final String message) {
        // ctx must not be null; its application context is used, so the queued toast does not keep
        // the caller's activity alive.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(ctx.getApplicationContext(), message, Toast.LENGTH_LONG).show());
    }
}

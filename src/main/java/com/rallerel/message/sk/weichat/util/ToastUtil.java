package com.rallerel.message.sk.weichat.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(final Context ctx, final String text) {
        // 可能从非主线程调用
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(ctx.getApplicationContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showErrorNet(Context ctx) {
        showToast(ctx, "网络异常，请稍后重试");
    }

    public static void showNetError(Context ctx) {
        showErrorNet(ctx);
    }

    public static void showErrorData(Context ctx) {
        showToast(ctx, "数据异常");
    }
}

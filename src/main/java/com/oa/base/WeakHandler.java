package com.oa.base;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler：页面销毁时调用 removeCallbacksAndMessages(null)，不再持有页面的任务
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}

package com.oa.base;

import android.os.Handler;

/**
 * 绑定创建它的线程的 Looper（该线程须已 Looper.prepare）；
 * 页面销毁时调用 removeCallbacksAndMessages(null)，不再持有页面的任务
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super();
    }
}

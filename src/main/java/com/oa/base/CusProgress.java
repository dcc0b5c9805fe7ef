/*
 * A dialog with the loading_dialog style whose only content is a spinner. An outside touch does
 * not close it, but the back key still can.
 */
package com.oa.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.rallerel.oa.R;

/**
 * 网络请求时的加载框
 */
public class CusProgress extends Dialog {

    public CusProgress(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}

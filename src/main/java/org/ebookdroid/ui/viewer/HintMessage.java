/*
 * Shows an alert with a fixed title, the given message and one button without a listener, which
 * only dismisses it.
 */
package org.ebookdroid.ui.viewer;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示框
 */
public class HintMessage {

    public static void presentation(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}

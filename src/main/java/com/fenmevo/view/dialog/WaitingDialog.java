/*
 * Fills a Dialog passed in by the caller with a centred vertical layout: a spinner above the
 * localized wait text. Neither the back key nor an outside touch can close it, and the same dialog
 * is returned for the caller to show.
 */
package com.fenmevo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenmevo.pdfsignsdk.R;

/**
 * 等待框：转圈与"请稍候"
 */
public class WaitingDialog {

    public static Dialog createCustomDialog(Context context, Dialog dialog) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 20dp to pixels, so at density 2.0 each side gets 40 px.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.wait);
        layout.addView(text);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

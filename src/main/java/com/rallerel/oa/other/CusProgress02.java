/*
 * Lays itself out entirely in code with no XML, so the one-argument constructor delegates to the
 * two-argument one, which adds both children.
 */
package com.rallerel.oa.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading row a list shows in place while it fetches: a small spinner and "加载中...".
 */
public class CusProgress02 extends LinearLayout {

    public CusProgress02(Context context) {
        this(context, null);
    }

    public CusProgress02(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp in pixels: at density 2.0 this gives 24 px on every side, and the label gets half
        // of that, 12 px, on its left.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // The third argument picks the platform's small progress style, so no custom drawable is
        // needed.
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(padding / 2, 0, 0, 0);
        addView(text);
    }
}

/*
 * Extends the library viewfinder with only the two-argument constructor used when the view is
 * inflated from a layout, so all drawing is inherited.
 */
package com.example.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

/**
 * 取景框：遮罩、扫描线与可能的结果点
 */
public class CustomViewFinderView extends ViewfinderView {

    public CustomViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

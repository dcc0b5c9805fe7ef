/*
 * Converts dp to whole pixels by multiplying by screen density and rounding: 10dp at density 1.5
 * gives 15.
 */
package com.rallerel.oa.ui.module.clock.datepicker.utils;

import android.content.Context;

/**
 * Sizes for the month calendar.
 */
public final class MeasureUtil {

    private MeasureUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

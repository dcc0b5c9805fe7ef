// Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan.autosize, not served by any registry):
// unit conversion of AutoSize's mm subunit, which divides the screen's width into the design's 750.
package me.jessyan.autosize.utils;

import android.content.Context;

public class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    public static int mm2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().widthPixels / 750f + 0.5f);
    }
}

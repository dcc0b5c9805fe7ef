// Stand-in for ZoomPreviewPicture's MySimpleTarget (com.previewlibrary): the app's loader reports here
// how loading one preview image ended.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}

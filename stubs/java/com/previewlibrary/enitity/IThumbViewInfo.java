// Stand-in for ZoomPreviewPicture's IThumbViewInfo (com.previewlibrary, not served by any registry):
// one image of a preview list.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /** Where the thumbnail sits on screen, for the opening animation; may be null. */
    Rect getBounds();

    /** The video behind this image, or null for a plain image. */
    String getVideoUrl();
}

/*
 * Contract that each image-loading backend implements so ImageLoader can route calls to it by
 * LoaderEnum: setup, showing an image described by ImageLoaderOptions, cache cleanup, pausing and
 * resuming requests, and fetching a bitmap or a downloaded file.
 */
package imageloader.baseimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

public interface IImageLoaderstrategy<T> {
    /**
     * init
     *
     * @param context
     * @param imageLoaderConfig
     */
    void init(Context context, ImageLoaderConfig imageLoaderConfig);

    /**
     * display image
     *
     * @param requestCreator
     */
    void showImage(@NonNull ImageLoaderOptions requestCreator, ImageResultListener imageLoadListener);

    void cleanMemory(Context context);

    void pause(Context context);

    void resume(Context context);

    Bitmap getImageBitmap(Context context, String imageUrl, int width, int height);

    void loadFileOnly(Context context, Object url, ImageResultListener imageResultListener);

}

/*
 * Holds one strategy per LoaderEnum and forwards each call to the strategy registered under the
 * given key. init must run first: until then the map is empty, so every call silently does nothing
 * and getImageBitmap returns null. The single instance is created lazily through a holder class.
 */
package imageloader.baseimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    /**
     * init replaces this map wholesale instead of merging into it, so a second init drops the
     * strategies registered by the first config.
     */
    private HashMap<LoaderEnum, IImageLoaderstrategy> imageloaderMap = new HashMap<>();


    private ImageLoader() {

    }

    public static ImageLoader get() {
        return SingletonHolder.INSTANCE;
    }

    public Bitmap getImageBitmap(LoaderEnum loaderEnum, Context context, String imageUrl, int width, int height) {
        if (getLoaderstrategy(loaderEnum) != null) {
            return getLoaderstrategy(loaderEnum).getImageBitmap(context, imageUrl, width, height);
        }
        return null;
    }

    /**
     * 显示图片
     *
     * @param imageOptions
     * @param loaderEnum
     */
    public void showImage(@NonNull ImageLoaderOptions imageOptions, LoaderEnum loaderEnum, ImageResultListener imageLoadListener) {
        if (getLoaderstrategy(loaderEnum) != null) {
            getLoaderstrategy(loaderEnum).showImage(imageOptions, imageLoadListener);
        }
    }

    /**
     * 初始化
     *
     * @param context
     * @param imageLoaderConfig
     */
    public void init(Context context, ImageLoaderConfig imageLoaderConfig) {
        // The config must be non-null; the strategy of each non-null map entry is initialised, and
        // null entries are skipped.
        imageloaderMap = imageLoaderConfig.getImageloaderMap();
        for (Map.Entry<LoaderEnum, IImageLoaderstrategy> entry : imageloaderMap.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().init(context, imageLoaderConfig);
            }
        }
    }


    public void loadFileOnly(LoaderEnum loaderEnum, Context context, Object url, ImageResultListener imageResultListener){
        if (getLoaderstrategy(loaderEnum) != null) {
            getLoaderstrategy(loaderEnum).loadFileOnly(context, url, imageResultListener);
        }
    }

    private IImageLoaderstrategy getLoaderstrategy(LoaderEnum loaderEnum) {
        return imageloaderMap.get(loaderEnum);
    }

    private static class SingletonHolder {
        /**
         * The JVM creates INSTANCE when the holder class is first loaded, which happens on the
         * first get() call, so no explicit locking is needed.
         */
        public static final ImageLoader INSTANCE = new ImageLoader();
    }

}

/*
 * Per-load option holder built from a target view and a source, then adjusted through setters that
 * return this for chaining. A String source is stored as the URL and any other object as the
 * resource, so at most one of getUrl and getResource is non-null. Fields without a setter keep
 * their initial values within this class.
 */
package imageloader.baseimage;

import android.widget.ImageView;

/**
 * What to load and how. -1 for a drawable means none is set; crop type 0 is centerCrop, anything
 * else fitCenter; image type 1 is gif, 2 drawable, others bitmap.
 */
public class ImageLoaderOptions {

    public enum DiskCacheStrategy {
        DEFAULT, NONE, All, SOURCE, RESULT
    }

    /**
     * Requested width and height, fixed once constructed.
     */
    public static class ImageSize {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private ImageView viewContainer;
    private String url;
    private Object resource;
    private int holderDrawable = -1;
    private int errorDrawable = -1;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;
    private boolean skipMemoryCache;
    private ImageSize imageSize;
    private Object objectKey;
    private boolean blurImage;
    private int blurValue;
    private int imageRadius;
    private boolean circle;
    private int actualImageCropType;
    private int imageType;

    /**
     * Neither argument is checked; a null source leaves both url and resource null.
     */
    public ImageLoaderOptions(ImageView viewContainer, Object resource) {
        this.viewContainer = viewContainer;
        if (resource instanceof String) {
            this.url = (String) resource;
        } else {
            this.resource = resource;
        }
    }

    public ImageView getViewContainer() {
        return viewContainer;
    }

    public String getUrl() {
        return url;
    }

    public Object getResource() {
        return resource;
    }

    public int getHolderDrawable() {
        return holderDrawable;
    }

    /**
     * Returns this so it chains after the constructor with the other setters.
     */
    public ImageLoaderOptions setHolderDrawable(int holderDrawable) {
        this.holderDrawable = holderDrawable;
        return this;
    }

    public int getErrorDrawable() {
        return errorDrawable;
    }

    public ImageLoaderOptions setErrorDrawable(int errorDrawable) {
        this.errorDrawable = errorDrawable;
        return this;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    /**
     * Returns null while no size has been assigned; there is no default.
     */
    public ImageSize getImageSize() {
        return imageSize;
    }

    public Object getObjectKey() {
        return objectKey;
    }

    public boolean isBlurImage() {
        return blurImage;
    }

    public int getBlurValue() {
        return blurValue;
    }

    /**
     * Reports a corner radius only when it is positive; zero and negative values both read as
     * none.
     */
    public boolean needImageRadius() {
        return imageRadius > 0;
    }

    public int getImageRadius() {
        return imageRadius;
    }

    public boolean isCircle() {
        return circle;
    }

    public ImageLoaderOptions setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    public int getActualImageCropType() {
        return actualImageCropType;
    }

    public int getImageType() {
        return imageType;
    }
}

package imageloader.baseimage;

/**
 * Every callback is an empty default, so callers override only the ones they need. On success,
 * onSuccess is called before onGetResult.
 */
public class ImageResultListener<T> {
    /**
     * as called when a image has ready!
     */
    public void onResourceReady(T result) {
    }

    /**
     * as called when a image download failed
     */
    public void onError() {
    }

    /**
     * as called when a image download successes
     */
    public void onSuccess() {
    }

    /**
     * @param result call back raw data
     */
    public void onGetResult(T result) {
    }

}

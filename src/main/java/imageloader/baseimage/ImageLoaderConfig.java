package imageloader.baseimage;

import java.util.HashMap;

/**
 * Which strategy serves each LoaderEnum. ImageLoader.init takes the map as it is.
 */
public class ImageLoaderConfig {

    private HashMap<LoaderEnum, IImageLoaderstrategy> imageloaderMap;

    public ImageLoaderConfig(HashMap<LoaderEnum, IImageLoaderstrategy> imageloaderMap) {
        this.imageloaderMap = imageloaderMap;
    }

    public HashMap<LoaderEnum, IImageLoaderstrategy> getImageloaderMap() {
        return imageloaderMap;
    }
}

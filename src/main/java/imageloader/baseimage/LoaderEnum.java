package imageloader.baseimage;

/**
 * The loading backends that ImageLoaderConfig can register.
 */
public enum LoaderEnum {
    GLIDE
}

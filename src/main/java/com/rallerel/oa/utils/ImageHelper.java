package com.rallerel.oa.utils;

import android.widget.ImageView;

import com.rallerel.oa.R;

import imageloader.baseimage.ImageLoader;
import imageloader.baseimage.ImageLoaderOptions;
import imageloader.baseimage.ImageResultListener;
import imageloader.baseimage.LoaderEnum;

/**
 * 图片加载: shows a url, file path, File or resource id in an ImageView through ImageLoader
 * (Glide), which OAApplication sets up.
 */
public class ImageHelper {

    public static void showBasicPic(Object pic, ImageView imageView) {
        showBasicPic(pic, imageView, -1, null);
    }

    public static void showBasicPic(Object pic, ImageView imageView, int placeholder) {
        showBasicPic(pic, imageView, placeholder, null);
    }

    public static void showBasicPic(Object pic, ImageView imageView, ImageResultListener listener) {
        showBasicPic(pic, imageView, -1, listener);
    }

    public static void showBasicPic(Object pic, ImageView imageView, int placeholder, ImageResultListener listener) {
        show(new ImageLoaderOptions(imageView, pic).setHolderDrawable(placeholder).setErrorDrawable(placeholder), listener);
    }

    /**
     * 头像: cut to a circle, with the default avatar while loading or when there is none.
     */
    public static void showAvatarPic(String url, ImageView imageView) {
        show(new ImageLoaderOptions(imageView, url).setHolderDrawable(R.mipmap.morentu_mg)
                .setErrorDrawable(R.mipmap.morentu_mg).setCircle(true), null);
    }

    private static void show(ImageLoaderOptions options, ImageResultListener listener) {
        if (options.getViewContainer() == null) return;
        ImageLoader.get().showImage(options, LoaderEnum.GLIDE, listener);
    }
}

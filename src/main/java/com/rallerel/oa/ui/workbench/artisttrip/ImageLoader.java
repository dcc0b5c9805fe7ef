/*
 * Adapts Glide to the preview library's media-loader interface, so gallery images load into the
 * preview's ImageView. Each load shows a placeholder and reports success or failure back to the
 * library's MySimpleTarget. Memory and lifecycle callbacks are left empty.
 */
package com.rallerel.oa.ui.workbench.artisttrip;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rallerel.oa.R;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import io.reactivex.annotations.NonNull;

public class ImageLoader implements IZoomMediaLoader {

    public ImageLoader() {
    }

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, final MySimpleTarget simpleTarget) {
        // Uses the application context from Utils.getApp instead of the fragment, so the request
        // follows the application lifecycle rather than the fragment's.
        Glide.with(Utils.getApp())
                .asBitmap()
                .placeholder(R.mipmap.mybusiness_nopicture_icon)
                .load(url)
                .listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Reports the failure with a null drawable; returning false lets Glide go
                        // on with its own failure handling on the target.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still put the bitmap into the ImageView after
                        // notifying the preview.
                        simpleTarget.onResourceReady();
                        return false;
                    }
                }).dontAnimate().into(imageView);
    }

    /**
     * Also decodes through asBitmap, so a GIF appears as a still bitmap rather than an animation.
     */
    @Override
    public void displayGifImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
        Glide.with(Utils.getApp()).asBitmap().placeholder(R.mipmap.mybusiness_nopicture_icon).load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                simpleTarget.onLoadFailed(null);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                simpleTarget.onResourceReady();
                return false;
            }
        }).dontAnimate().into(imageView);
    }

    /**
     * No cache clearing or per-fragment stop handling is done here.
     */
    @Override
    public void clearMemory(@NonNull Context c) {
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
    }
}

/*
 * Implements the image-loading strategy on Glide. showImage turns an ImageLoaderOptions object
 * into Glide RequestOptions (placeholders, disk and memory cache, size, signature, crop and extra
 * transformations). It then builds a request of the chosen decode type from a URL or a resource
 * and loads it into the options' view, or into a callback-only target when there is no view,
 * reporting each outcome to an ImageResultListener. showImage, pause and resume share one request
 * manager bound to the application object. getImageBitmap and loadFileOnly instead use the given
 * context and block the calling thread until Glide finishes.
 */
package imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import imageloader.baseimage.BlurTransformation;
import imageloader.baseimage.CircleTransformation;
import imageloader.baseimage.IImageLoaderstrategy;
import imageloader.baseimage.ImageLoaderConfig;
import imageloader.baseimage.ImageLoaderOptions;
import imageloader.baseimage.ImageResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GlideImageLoader implements IImageLoaderstrategy {
    @SuppressLint("CheckResult")
    @Override
    public void showImage(@NonNull ImageLoaderOptions options, ImageResultListener imageLoadListener) {
        // A null options object is reported to the listener as a load error rather than thrown,
        // and nothing is loaded.
        if (options == null) {
            if (imageLoadListener != null) {
                imageLoadListener.onError();
            }
            return;
        }

        RequestOptions requestOptions = new RequestOptions();

        // -1 marks an unset drawable; any other value is passed to Glide as a drawable resource
        // id.
        if (options.getHolderDrawable() != -1) {
            requestOptions.placeholder(options.getHolderDrawable());
        }
        if (options.getErrorDrawable() != -1) {
            requestOptions.error(options.getErrorDrawable());
        }
        // DEFAULT leaves Glide's own disk cache strategy in place; the other values map NONE to
        // NONE, All to ALL, SOURCE to RESOURCE and RESULT to DATA.
        if (options.getDiskCacheStrategy() != ImageLoaderOptions.DiskCacheStrategy.DEFAULT) {
            if (ImageLoaderOptions.DiskCacheStrategy.NONE == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            } else if (ImageLoaderOptions.DiskCacheStrategy.All == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            } else if (ImageLoaderOptions.DiskCacheStrategy.SOURCE == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            } else if (ImageLoaderOptions.DiskCacheStrategy.RESULT == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
            }
        }
        if (options.isSkipMemoryCache()) {
            requestOptions.skipMemoryCache(true);
        }
        // Without an explicit size, SIZE_ORIGINAL makes Glide decode at the source's full
        // dimensions instead of the target view's size.
        if (options.getImageSize() != null) {
            requestOptions.override(options.getImageSize().getWidth(), options.getImageSize().getHeight());
        } else {
            requestOptions.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        // Only an ObjectKey is used as the cache signature; a key of any other type is ignored, so
        // cached results are reused as if no key were set.
        if (options.getObjectKey() instanceof ObjectKey) {
            requestOptions.signature((ObjectKey) options.getObjectKey());
        }

        // Transformations run in list order: crop, then blur, then rounded corners, then circle.
        List<Transformation> transformations = new ArrayList<>();
        if (options.isBlurImage()) {
            transformations.add(new BlurTransformation(options.getBlurValue()));
        }
        if (options.needImageRadius()) {
            transformations.add(new RoundedCorners(options.getImageRadius()));
        }
        if (options.isCircle()) {
            transformations.add(new CircleTransformation());
        }
        // Crop type 0 means center crop and every other value means fit center; this setting alone
        // takes effect when no extra transformation is requested.
        if (options.getActualImageCropType() == 0) {
            requestOptions.centerCrop();
        } else {
            requestOptions.fitCenter();
        }
        if (transformations.size() > 0) {
            // transforms() replaces the crop set just above, so the matching crop is inserted at
            // index 0 to keep it first in the chain.
            transformations.add(0, options.getActualImageCropType() == 0 ? new CenterCrop() : new FitCenter());
            requestOptions.transforms(transformations.toArray(new Transformation[transformations.size()]));
        }

        RequestBuilder requestBuilder = getRequestBuilder(options);
        // Returning false from both callbacks lets Glide go on to deliver the result, or the error
        // drawable, to the target.
        requestBuilder.listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                if (imageLoadListener != null) {
                    imageLoadListener.onError();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                // onSuccess fires before onGetResult, which receives the decoded resource: a
                // GifDrawable, a Drawable or a Bitmap, depending on the image type.
                if (imageLoadListener != null) {
                    imageLoadListener.onSuccess();
                }
                if (imageLoadListener != null) {
                    imageLoadListener.onGetResult(resource);
                }
                return false;
            }
        });

        // With no view, the result reaches the caller only through the listener's onResourceReady,
        // via a target that has no view of its own.
        if (options.getViewContainer() != null) {
            requestBuilder.apply(requestOptions).into(options.getViewContainer());
        } else {
            requestBuilder.apply(requestOptions).into(new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    if (imageLoadListener != null) {
                        imageLoadListener.onResourceReady(resource);

                        if (resource instanceof Bitmap && options.getViewContainer() != null) {
                            options.getViewContainer().setImageBitmap((Bitmap) resource);
                        }
                    }

                }
            });
        }
    }

    /**
     * Requests are bound to the application object from Utils rather than to the container, so
     * they follow the application's lifecycle and not that of an activity or fragment.
     */
    private RequestManager getRequestManager(View container) {
        return Glide.with(Utils.getApp());
    }

    private RequestBuilder getRequestBuilder(ImageLoaderOptions loaderOptions) {
        RequestBuilder requestBuilder;
        // 1: gif, 2: drawable, 其他: bitmap
        if (loaderOptions.getImageType() == 1) {
            requestBuilder = getRequestManager(loaderOptions.getViewContainer()).asGif();
        } else if (loaderOptions.getImageType() == 2) {
            requestBuilder = getRequestManager(loaderOptions.getViewContainer()).asDrawable();
        } else {
            requestBuilder = getRequestManager(loaderOptions.getViewContainer()).asBitmap();
        }
        // A non-empty URL takes precedence; otherwise the resource object is loaded as the model,
        // whatever its type.
        if (!TextUtils.isEmpty(loaderOptions.getUrl())) {
            requestBuilder.load(loaderOptions.getUrl());
        } else {
            requestBuilder.load(loaderOptions.getResource());
        }
        return requestBuilder;
    }

    @Override
    public void init(Context context, ImageLoaderConfig imageLoaderConfig) {
    }
    /**
     * Android进行内存清理
     */
    @Override
    public void cleanMemory(Context context) {
        //清理内存缓存  可以在UI主线程中进行
        if (Looper.myLooper() == Looper.getMainLooper()) { //判断当前是否在主线程
            // Off the main thread this does nothing, because Glide's clearMemory must run on the
            // main thread.
            Glide.get(context).clearMemory();
        }
    }

    @Override
    public void pause(Context context) {
        // This pauses the application-wide manager that the loads of showImage run on.
        getRequestManager(null).pauseRequests();
    }

    @Override
    public void resume(Context context) {
        // Restarts the requests that pause stopped, on the same application-wide manager.
        getRequestManager(null).resumeRequests();
    }

    @Override
    public Bitmap getImageBitmap(Context context, String imageUrl, int width, int height) {
        // A null context yields null instead of an exception.
        if (context==null){
            return null;
        }
        try {
            // into(width, height) returns a future, and get() blocks until the bitmap is decoded;
            // any failure, including interruption, is printed and turned into a null return.
            return Glide.with(context).asBitmap().load(imageUrl).into(width, height).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void loadFileOnly(Context context, Object url, ImageResultListener imageResultListener) {
        // A null url is reported as an error and nothing is downloaded.
        if (url==null){
            if (imageResultListener!=null){
                imageResultListener.onError();
            }
            return;
        }
        try {
            //URL 同时包含 .gif 与 .webp 时，截掉 .gif 之后的部分  例如  https://img.example/aaa.gif?x-bce-process=image/format,f_webp


                String urlStr = url.toString();
                // Any url object, including a File or Uri, is loaded through its toString form.
                // The trim applies only when both markers appear, and index points just past the
                // first ".gif", so in the example above the query after it is dropped and ".gif"
                // is kept.
                boolean isWebpGif = urlStr.contains(".gif") && urlStr.contains(".webp");
                if (isWebpGif) {
                    int index = urlStr.indexOf(".gif") + 4;
                    if (index <= urlStr.length()) {
                        urlStr = urlStr.substring(0, index);
                    }
                }

            // downloadOnly fetches the original bytes into Glide's disk cache without decoding
            // them, and get() blocks until the file is available.
            File file = Glide.with(context).load(urlStr).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            // Without a listener, the file is still downloaded but not reported.
            if (imageResultListener==null){
                return;
            }
            if (file!=null){
                imageResultListener.onSuccess();
                imageResultListener.onGetResult(file);
            }else {
                imageResultListener.onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (imageResultListener!=null){
                imageResultListener.onError();
            }
        } catch (Error e) {
            if (imageResultListener!=null){
                imageResultListener.onError();
            }
            throw e;
        }
    }

}

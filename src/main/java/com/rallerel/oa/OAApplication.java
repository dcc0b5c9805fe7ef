package com.rallerel.oa;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.rallerel.oa.ui.workbench.AppModelProcess;

import org.litepal.LitePal;

import java.util.HashMap;

import imageloader.GlideImageLoader;
import imageloader.baseimage.IImageLoaderstrategy;
import imageloader.baseimage.ImageLoader;
import imageloader.baseimage.ImageLoaderConfig;
import imageloader.baseimage.LoaderEnum;
import io.dcloud.feature.sdk.DCUniMPSDK;

/**
 * The app's Application: initialises the libraries the screens use (blankj utilcode's
 * Utils.getApp(), Fresco for SimpleDraweeView, LitePal for the local tables, the Glide image loader
 * behind ImageHelper), and the uni-app runtime with the app's handler of its mini programs' events.
 */
public class OAApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Fresco.initialize(this);
        LitePal.initialize(this);
        HashMap<LoaderEnum, IImageLoaderstrategy> loaders = new HashMap<>();
        loaders.put(LoaderEnum.GLIDE, new GlideImageLoader());
        ImageLoader.get().init(this, new ImageLoaderConfig(loaders));
        DCUniMPSDK.getInstance().initialize(this);
        AppModelProcess.setUniAppCallBack();
    }
}

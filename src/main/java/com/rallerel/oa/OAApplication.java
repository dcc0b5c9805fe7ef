package com.rallerel.oa;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.litepal.LitePal;

/**
 * The app's Application: initialises the libraries the screens use (blankj utilcode's
 * Utils.getApp(), Fresco for SimpleDraweeView, LitePal for the local tables).
 */
public class OAApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Fresco.initialize(this);
        LitePal.initialize(this);
    }
}

/*
 * Keeps a process-wide channel string. setChannel overrides it; otherwise getChannel reads it
 * lazily from the app's OA_CHANNEL metadata, and an empty value also triggers that lookup.
 */
package com.rallerel.oa.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class AppInfoUtils {

    private static String mChannel;

    public static void setChannel(String channel){
        mChannel = channel;
    }

    public static String getChannel(){
        if(TextUtils.isEmpty(mChannel)){
            mChannel = MetaDataUtils.getMetaDataInApp("OA_CHANNEL");
        }
        return mChannel;
    }




}

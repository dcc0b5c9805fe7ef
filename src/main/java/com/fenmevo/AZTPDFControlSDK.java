package com.fenmevo;

import android.app.Activity;
import android.content.Intent;

import com.fenmevo.signature.WritePenSignature;

/**
 * Entry point for callers of the SDK; it only launches WritePenSignature and returns at once.
 */
public class AZTPDFControlSDK {


    /**
     * 用于获取手写图片
     *
     * @param activity          Activity
     * @param requestCodeSig    requestCodeSig
     * @param limitHeightOrLine limitHeightOrLine
     */
    public static void getHandwrittenImage(Activity activity, int requestCodeSig, int limitHeightOrLine) {
        Intent intent = new Intent();
        intent.setClass(activity, WritePenSignature.class);
        intent.putExtra("isAZTPDFControlSDK", true);
        intent.putExtra("requestCodeSig", requestCodeSig);
        intent.putExtra("LimitHeight", limitHeightOrLine);
        // The caller's onActivityResult sees requestCodeSig both as the request code and, from
        // WritePenSignature, as the result code.
        activity.startActivityForResult(intent, requestCodeSig);
    }
}

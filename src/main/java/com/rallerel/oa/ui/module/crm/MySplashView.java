/*
 * Supplies the view that the DCUniMPSDK mini-program runtime shows while an app loads: a blue
 * FrameLayout with the app id centred in white text. The SDK calls getSplashView first, and
 * onCloseSplash later removes that same view from the container it is given.
 */
package com.rallerel.oa.ui.module.crm;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class MySplashView implements IDCUniMPAppSplashView {

    /**
     * Set by getSplashView; onCloseSplash removes whichever view was created most recently.
     */
    FrameLayout splashView;

    @Override
    public View getSplashView(Context context, String appid) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.BLUE);
        TextView textView = new TextView(context);
        textView.setText(appid);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        params.gravity = Gravity.CENTER;
        splashView.addView(textView, params);
        return splashView;
    }

    @Override
    public void onCloseSplash(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.removeView(splashView);
        }
    }
}

/*
 * Sends the user back to the login screen from anywhere in the app. If login is already on top, it
 * only logs. Otherwise it closes the current uni-app mini program, finishes the detail and home
 * activities if present, and clears the stored login-success flag. It then starts login in a fresh
 * task.
 */
package com.rallerel.oa.utils;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rallerel.message.cjt2325.cameralibrary.util.LogUtil;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.ui.loging_gesture.LoginActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;

public class AppUtils {



    public static void gotoLoginActivity(){
        if (ActivityUtils.getTopActivity() instanceof LoginActivity){
            LogUtil.d("已经是登录页面了");
        }else{
            // Failures while closing the mini program are printed so they cannot stop the
            // navigation below.
            try {
                DCUniMPSDK.getInstance().closeCurrentApp();
            }catch (Exception e){
                e.printStackTrace();
            }

            if (ActivityUtils.isActivityExistsInStack(SynergDetailActivity.class)){
                ActivityUtils.finishActivity(SynergDetailActivity.class);
            }

            Intent intent=new Intent();
            intent.setClass(com.blankj.utilcode.util.Utils.getApp(), LoginActivity.class);
            // NEW_TASK is required because the intent starts from the application context, and
            // CLEAR_TASK drops the existing stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            SPUtils.getInstance().put("loginsucucess",false);
            com.blankj.utilcode.util.Utils.getApp().startActivity(intent);
            if (ActivityUtils.isActivityExistsInStack(HomeActivity.class)){
                ActivityUtils.finishActivity(HomeActivity.class);
            }
        }
    }
}

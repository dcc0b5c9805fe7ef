/*
 * Runs the liveness check in full screen and reports the outcome through one static
 * BrushFaceAuthResult callback, which the launcher sets with setYZTFaceResult. When a successful
 * check completes, it returns the first best image as a base64 string. For any of the three
 * timeout statuses, or when the user presses back, it reports failure with a message. Other
 * statuses report nothing from onLivenessCompletion.
 */
package com.fenmevo.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.unitid.liveness.FaceLivenessActivity;
import cn.unitid.liveness.FaceStatusEnum;

import com.fenmevo.functioninterface.BrushFaceAuthResult;

import java.util.HashMap;

public class FaceYZTauthActivity extends FaceLivenessActivity {

    /**
     * Static, so every instance shares one callback and the last one set wins. It must be set
     * before any result is reported.
     */
    private static BrushFaceAuthResult mResult = null;//返回值的接口对象


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title removal and the full-screen flag are applied before super.onCreate, which sets
        // up the base class's screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    //必须定义此接口，提前设置给本类，否则无法返回结果
    public static void setYZTFaceResult(BrushFaceAuthResult result) {
        mResult = result;
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // 此处在活体检测完成后，回调给调用方截图结果字符串

        if (status == FaceStatusEnum.OK && mIsCompletion) {// 表示活体检测成功，并摧毁了页面(true)
            // 关闭识别动画
            stopPreview();
            // Only the key bestImage0 is read. A map without that key is reported as a collection
            // failure.
            String bestImage = base64ImageMap.get("bestImage0");
            if (bestImage != null) {
                mResult.getResult(true, "", bestImage);
                finish();
            } else {
                mResult.getResult(false, "活体数据采集异常", null);
                finish();
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            mResult.getResult(false, "采集超时，请重试", null);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        mResult.getResult(false, "用户取消识别", null);
        super.onBackPressed();
    }
}

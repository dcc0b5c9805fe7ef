// Stand-in for the face-liveness SDK's camera screen (the vendor's offline liveness SDK, its native
// detector and licence can't be had here). It shows the actions asked for; with no detector no face
// is ever found, so once shown it reports Error_DetectTimeout through onLivenessCompletion.
package cn.unitid.liveness;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    protected boolean mIsCompletion = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("请正对屏幕，完成动作：" + FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList());
        setContentView(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion) {
            onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, "未检测到人脸", new HashMap<String, String>());
        }
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mIsCompletion = true;
    }

    protected void stopPreview() {
    }
}

/*
 * Lets the user take a photo, upload it, and then submit a sign-in carrying the photo's server id,
 * the location passed in by the launching screen and a remark. The intent's type chooses between a
 * photo sign-in mode and a field sign-in mode that also shows the place names. Tapping the photo
 * view starts the camera with request code 22; onActivityResult compresses the capture, uploads it
 * and stores the returned id in oss_object_id. The submit button needs that id and both
 * coordinates, posts them, and on success returns RESULT_OK and closes. Clearing the photo resets
 * the id and path so the next tap captures again.
 */
package com.rallerel.oa.ui.module.clock;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.api.RequestPermissionCall;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.PhotoViewActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.UploadFileEntity;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.oa.baselibrary.PhotoViedoFileUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

public class ClockSubmitActivity extends BaseLifeActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.et_tips1)
    EditText etTips1;
    @BindView(R.id.et_tips2)
    EditText etTips2;
    @BindView(R.id.ll_bottom_tip)
    LinearLayout llBottomTip;
    @BindView(R.id.signed_button)
    TextView signedButton;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_top_tip)
    LinearLayout llTopTip;

    /**
     * 0 selects photo sign-in mode and any other value field sign-in mode; it also decides which
     * remark box is submitted.
     */
    private int type;
    private String position;
    private String subPosition;
    /**
     * Coordinates as strings from the intent; they get no default, and submission is refused while
     * either is empty.
     */
    private String lng, lat;
    /**
     * Server id of the uploaded photo. Empty means no upload has succeeded yet; the upload
     * callback sets it, and the submit and photo taps read it.
     */
    private String oss_object_id = "";
    /**
     * Path of the uncompressed camera file, set before the camera starts so onActivityResult can
     * find the capture and the preview can open it.
     */
    private String imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_clock);
        ButterKnife.bind(this);
        // Permissions are asked for first and a refusal finishes the activity; the intent is read
        // right after, without waiting for the permission result.
        requestPermission();
        getIntentData();
    }

    private void getIntentData() {
        // The launching intent must carry extras; a missing type key reads as 0, which selects
        // photo sign-in mode.
        type = getIntent().getExtras().getInt("type");
        lng = getIntent().getExtras().getString("lng");
        lat = getIntent().getExtras().getString("lat");
        position = getIntent().getExtras().getString("position");
        subPosition = getIntent().getExtras().getString("subPosition");
        // Missing place names fall back to a fixed placeholder, so the labels and the submitted
        // position are never empty.
        if (TextUtils.isEmpty(position)) {
            position = "未知位置";
        }
        if (TextUtils.isEmpty(subPosition)) {
            subPosition = "未知位置";
        }
        // Photo mode shows the top tip and hides the location block, bottom tip and divider; field
        // mode fills the two place names and shows the opposite set. Beyond visibility, only the
        // title and button text differ.
        if (type == 0) {
            llTopTip.setVisibility(View.VISIBLE);
            llLocation.setVisibility(View.GONE);
            mToolbarTitle.setText("拍照签到");
            llBottomTip.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            signedButton.setText("确定");
        } else {
            tvLocation.setText(position);
            tvLocationName.setText(subPosition);
            llTopTip.setVisibility(View.GONE);
            llLocation.setVisibility(View.VISIBLE);
            mToolbarTitle.setText("外勤签到");
            llBottomTip.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            signedButton.setText("提交");
        }
    }


    @OnClick({R.id.toolbar_lefttitle, R.id.signed_button, R.id.iv_take_photo, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.signed_button:
                // Checks run in order: a missing upload is reported before a missing location, and
                // either one stops before the progress dialog appears.
                if (TextUtils.isEmpty(oss_object_id)) {
                    MgToastUtil.showText("您还未拍照");
                    return;
                }
                if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
                    MgToastUtil.showText("定位失败");
                    return;
                }
                Map<String, String> submitParams = new HashMap<>();
                // Util.addTestParam runs first, so the values put below win if it used any of the
                // same keys.
                Util.addTestParam(submitParams);
                // Only position is sent; subPosition is used for display alone.
                submitParams.put("position", position);
                submitParams.put("lng", lng);
                submitParams.put("lat", lat);
                submitParams.put("oss_object_id", oss_object_id);
                // Matches the remark box that is visible in each mode: type 0 sends etTips1, any
                // other type etTips2.
                submitParams.put("remark", type == 0 ? etTips1.getText().toString() : etTips2.getText().toString());

                showProgress();

                OkHttpUtil.post(Util.getHost() + "/Hr/OutSign/addSign", submitParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                }
                            });
                        }
                        MgToastUtil.showText("签到失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                }
                            });
                        }
                        // A non-200 status closes the response unread and stops. A 200 body is
                        // read once as a string and passed to Util.processNetLog; only when that
                        // returns true is RESULT_OK set and the activity finished.
                        if (response.code() != 200) {
                            response.close();
                            MgToastUtil.showText("请求失败");
                            return;
                        }
                        String netData = response.body().string();
                        if (!Util.processNetLog(netData, ClockSubmitActivity.this)) {
                            return;
                        }
                        MgToastUtil.showText("签到成功");
                        Intent mIntent = new Intent();
                        ClockSubmitActivity.this.setResult(RESULT_OK, mIntent);
                        ClockSubmitActivity.this.finish();
                    }
                });
                break;
            case R.id.iv_take_photo:
                if (TextUtils.isEmpty(oss_object_id)) {
                    // With no upload yet, a new name is built from a random UUID with its dashes
                    // removed, i.e. 32 hex digits plus .jpg. imagePath is set before the camera
                    // starts so the request 22 result can locate the file.
                    String dir = Constants.SD_PHOTO_IMG_PATH;
                    String filename = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                    imagePath = dir + filename;
                    PhotoViedoFileUtil.createMkdir(dir);
                    File photoFile = new File(dir, filename);
                    PhotoViedoFileUtil.takePhoto(ClockSubmitActivity.this, photoFile, 22);
                } else {
                    if (!TextUtils.isEmpty(imagePath)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("filepath", imagePath);
                        intent.setClass(ClockSubmitActivity.this, PhotoViewActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_cancel:
                // Clearing both fields returns to the no-photo state: the next photo tap opens the
                // camera and submit is refused until a new upload succeeds.
                oss_object_id = "";
                imagePath = "";
                ivCancel.setVisibility(View.GONE);
                ImageHelper.showBasicPic("", ivTakePhoto);
                break;
        }
    }

    private void requestPermission() {
        // Camera and both storage permissions are asked for together; success and after do
        // nothing, so only a refusal changes behaviour.
        Util.checkPermission(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new RequestPermissionCall() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void failed() {
                        finish();
                    }

                    @Override
                    public void after() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip all handling but still reach super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo taken by PhotoViedoFileUtil.takePhoto
                case 22:
                    try {
                        // The captured file is compressed into a copy, and the copy is uploaded
                        // under the form field "file".
                        if (FileUtils.isFileExists(imagePath)) {
                            LogUtils.d("拍照完成", imagePath);
                            // Compressor writes a compressed copy and returns it; that copy's path
                            // is what gets uploaded and shown as the thumbnail, while the preview
                            // tap still opens imagePath.
                            String finalTemFile = new Compressor(ClockSubmitActivity.this).compressToFile(new File(imagePath)).getAbsolutePath();
                            if (!StringUtils.isEmpty(finalTemFile)) {
                                Map<String, String> params = new HashMap<>();
                                Util.addTestParam(params);
                                Map<String, File> files = new HashMap<>();
                                files.put("file", new File(finalTemFile));
                                showProgress();
                                // The form holds only the test params and the file field; the
                                // progress dialog shown above is dismissed on both failure and
                                // response.
                                OkHttpUtil.post(Util.getHost() + "/api/oss/upload", params, files, new okhttp3.Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Util.logNetError(e);
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissProgress();
                                            }
                                        });
                                        MgToastUtil.showText("上传失败");
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissProgress();
                                            }
                                        });
                                        if (response.code() != 200) {
                                            response.close();
                                            MgToastUtil.showText("请求失败");
                                            return;
                                        }
                                        String netData = response.body().string();
                                        if (!Util.processNetLog(netData, ClockSubmitActivity.this)) {
                                            return;
                                        }
                                        UploadFileEntity result = MGson.newGson().fromJson(netData, UploadFileEntity.class);
                                        // The id from the response's data object becomes the value
                                        // submit checks for, so submission stays blocked until
                                        // this line has run.
                                        oss_object_id = result.getData().getId();
                                        MgToastUtil.showText("上传成功");
                                        // Thumbnail and cancel button change through
                                        // runOnUiThread; the cancel button appears only after an
                                        // upload succeeds.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ImageHelper.showBasicPic(finalTemFile, ivTakePhoto);
                                                ivCancel.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                });
                            } else {
                                MgToastUtil.showText("拍照失败，请重新拍照");
                            }
                        } else {
                            MgToastUtil.showText("拍照失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MgToastUtil.showText("拍照失败，请重新拍照");
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

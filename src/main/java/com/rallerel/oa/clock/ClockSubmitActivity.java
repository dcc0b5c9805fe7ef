/*
 * Drives a two-mode check-in screen: the launching intent picks photo check-in (type 0) or field
 * check-in (any other type) and supplies coordinates and place names. Tapping the photo slot
 * starts the camera with request code 22, and onActivityResult compresses that file and uploads
 * it, keeping the returned object id in oss_object_id. The submit button posts that id with the
 * position and a remark, then returns RESULT_OK and closes. Network callbacks run off the main
 * thread, so progress dismissal and image display are posted back to it, and the shared fields
 * oss_object_id and imagePath link the camera, upload, preview, cancel and submit steps.
 */
package com.rallerel.oa.clock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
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
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.PhotoViedoFileUtil;
import com.rallerel.oa.other.PhotoViewActivity;
import com.rallerel.oa.other.RequestPermissionCall;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.synergy.SynergyDetail.UploadFileEntity;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ClockSubmitActivity extends AppCompatActivity {
    @BindView(R.id.signed_button)
    TextView signedButton;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_top_tip)
    LinearLayout llTopTip;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_location_name)
    TextView tvLocationName;
    @BindView(R.id.iv_take_photo)
    SimpleDraweeView ivTakePhoto;
    @BindView(R.id.et_tips1)
    EditText etTips1;
    @BindView(R.id.et_tips2)
    EditText etTips2;
    @BindView(R.id.ll_bottom_tip)
    LinearLayout llBottomTip;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Created in getIntentData, so showProgress and dismissProgress do nothing while it is still
     * null.
     */
    private CusProgress mProgress;
    /**
     * Stays empty until an upload succeeds; an empty value makes the photo tap open the camera and
     * makes submit refuse with a toast.
     */
    private String oss_object_id = "";
    /**
     * Path of the uncompressed camera output; set before the camera starts so onActivityResult can
     * find the file, and used later for the full-size preview.
     */
    private String imagePath = "";
    /**
     * 0 selects photo check-in; every other value selects field check-in.
     */
    private int type;
    private String lng;
    private String lat;
    private String position;
    private String subPosition;
    /**
     * Created during activity construction on the main thread, so posted runnables run on the UI
     * thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_clock);
        // Binding must come before getIntentData, which writes to the bound views.
        ButterKnife.bind(this);
        requestPermission();
        getIntentData();
    }

    /**
     * Requires the intent to carry extras; without them getExtras() returns null and the first
     * read throws.
     */
    private void getIntentData() {
        mProgress = new CusProgress(this);

        type = getIntent().getExtras().getInt("type");
        lng = getIntent().getExtras().getString("lng");
        lat = getIntent().getExtras().getString("lat");
        position = getIntent().getExtras().getString("position");
        subPosition = getIntent().getExtras().getString("subPosition");

        // Photo mode shows only the top tip and hides location views, so etTips1 is the visible
        // remark field; field mode shows position and subPosition and uses etTips2.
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

    @OnClick({R.id.signed_button, R.id.toolbar_lefttitle, R.id.iv_take_photo, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // Each case matches one id from the @OnClick list; the binding class forwards clicks from
        // those four views here.
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;

            case R.id.iv_take_photo:
                // With no uploaded photo yet the tap retakes one; once uploaded it opens a preview
                // instead, until cancel clears the id.
                if (TextUtils.isEmpty(oss_object_id)) {
                    String tempPath = Constants.SD_PHOTO_IMG_PATH;
                    // A random UUID with dashes stripped gives a 32-character unique name, so
                    // earlier photos in the same folder are not overwritten.
                    String imgName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                    imagePath = tempPath + imgName;
                    PhotoViedoFileUtil.createMkdir(tempPath);
                    // Request code 22 must match the check in onActivityResult, or the photo is
                    // never processed.
                    PhotoViedoFileUtil.takePhoto(this, new File(tempPath, imgName), 22);
                } else if (!TextUtils.isEmpty(imagePath)) {
                    //查看大图
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("filepath", imagePath);
                    intent.setClass(this, PhotoViewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.signed_button:
                // Checks run in order photo, then location, so only the first missing item is
                // reported; subPosition is not required and is not sent.
                if (TextUtils.isEmpty(oss_object_id)) {
                    ToastUtils.showShort("您还未拍照");
                    return;
                }

                if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat) || TextUtils.isEmpty(position)) {
                    ToastUtils.showShort("定位失败");
                    return;
                }

                // Util.addTestParam adds its entries first; the keys put after it overwrite any
                // with the same name.
                Map map = new HashMap();
                Util.addTestParam(map);

                map.put("position", position);
                map.put("lng", lng);
                map.put("lat", lat);
                map.put("oss_object_id", oss_object_id);
                // The remark comes from whichever text field the current mode shows, for example
                // etTips1 when type is 0.
                map.put("remark", type == 0 ? etTips1.getText().toString() : etTips2.getText().toString());

                showProgress();

                OkHttpUtil.post(Util.getHost() + "/Hr/OutSign/addSign", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        // The callback runs on an OkHttp thread, so the progress dialog is closed
                        // through the main-thread handler.
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                }
                            });
                        }
                        ToastUtils.showLong("签到失败");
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

                        // Any status other than 200 counts as failure, including other 2xx codes,
                        // and the body is closed unread.
                        if (response.code() != 200) {
                            response.close();
                            ToastUtils.showLong("请求失败");
                            return;
                        }

                        // The body is read only after a 200 status; processNetLog decides from the
                        // text whether the request succeeded, and a false result ends handling
                        // with no further action here.
                        String result = response.body().string();
                        if (!Util.processNetLog(result, ClockSubmitActivity.this)) {
                            return;
                        }

                        ToastUtils.showShort("签到成功");

                        //回传
                        Intent intent = new Intent();
                        // The caller can only see success via RESULT_OK; the intent carries no
                        // data.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });

                break;

            case R.id.iv_cancel:
                // Clearing both fields returns the photo slot to camera mode and blocks submit
                // until a new upload completes.
                oss_object_id = "";
                imagePath = "";
                ivCancel.setVisibility(View.GONE);
                ivTakePhoto.setImageURI("");
                break;

            default:
                break;
        }
    }

    /**
     * Asks for camera and storage access at start; if it is refused the screen closes, since
     * photos cannot be taken or saved.
     */
    private void requestPermission() {
        Util.checkPermission(this,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, new RequestPermissionCall() {
                    @Override
                    public void failed() {
                        finish();
                    }

                    @Override
                    public void success() {
                    }

                    @Override
                    public void after() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return for request code 22 is handled; all other results go straight
        // to the superclass call.
        if (resultCode == RESULT_OK) {
            if (requestCode == 22) {
                try {
                    // Checks the file at imagePath because the camera writes there rather than
                    // returning data in the intent.
                    if (FileUtils.isFileExists(imagePath)) {
                        LogUtils.d("拍照完成", imagePath);

                        // Compression writes a new, smaller file; that file is what gets uploaded
                        // and shown, while imagePath still points at the original.
                        String compressedImageFile = new Compressor(this).compressToFile(new File(imagePath)).getAbsolutePath();

                        final String finalTemFile = compressedImageFile;
                        if (!StringUtils.isEmpty(finalTemFile)) {
                            HashMap map = new HashMap();
                            Util.addTestParam(map);

                            Map fileMap = new HashMap();
                            // The compressed file goes under the multipart key "file"; map carries
                            // only what addTestParam puts in it.
                            fileMap.put("file", new File(finalTemFile));

                            showProgress();

                            OkHttpUtil.post(Util.getHost() + "/api/oss/upload", map, fileMap, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    Util.logNetError(e);
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress();
                                        }
                                    });
                                    ToastUtils.showLong("上传失败");
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgress();
                                        }
                                    });

                                    // Same rule as submit: any status other than 200 is failure
                                    // and the body is closed unread.
                                    if (response.code() != 200) {
                                        response.close();
                                        ToastUtils.showLong("请求失败");
                                        return;
                                    }
                                    String result = response.body().string();

                                    if (!Util.processNetLog(result, ClockSubmitActivity.this)) {
                                        return;
                                    }
                                    // The upload id is taken from data.id in the parsed response
                                    // only after processNetLog accepts the body.
                                    UploadFileEntity entity = MGson.newGson().fromJson(result, UploadFileEntity.class);
                                    oss_object_id = entity.getData().getId();
                                    ToastUtils.showLong("上传成功");
                                    // View updates must happen on the UI thread, unlike this
                                    // callback's thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A file-scheme URI is built from the compressed path
                                            // so the drawee view loads it from local storage.
                                            Uri uri = new Uri.Builder()
                                                    .scheme(UriUtil.LOCAL_FILE_SCHEME)
                                                    .path(finalTemFile)
                                                    .build();
                                            ivTakePhoto.setImageURI(uri);
                                            ivCancel.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            });
                        } else {
                            ToastUtils.showLong("拍照失败，请重新拍照");
                        }

                    } else {
                        ToastUtils.showLong("拍照失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("拍照失败，请重新拍照");
                }
            }
        }
        // Called for every result, after the camera case is handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The isShowing check makes repeated calls harmless, for example when an upload and a submit
     * overlap.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    /**
     * Safe to call when the dialog is already closed or never shown; it then does nothing.
     */
    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}

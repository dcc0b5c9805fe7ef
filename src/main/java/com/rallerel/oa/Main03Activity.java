/*
 * Runs an upgrade check each time the screen resumes and hosts test buttons that open other
 * screens and selection dialogs. onResume calls getNetData, which posts to the checkUpgrade
 * endpoint; the callback parses the reply into mUpgradeBean and posts a Runnable to mHandler that
 * shows an UpdateDialog when the versions differ. showDialog builds a reusable popup whose entries
 * start a photo pick (request code 4) or a camera capture (request code 22). onActivityResult
 * matches those codes, and for 22 it compresses the file whose path was stored in imagePath before
 * the capture started.
 */
package com.rallerel.oa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.other.Constants;
import com.oa.baselibrary.PhotoViedoFileUtil;
import com.rallerel.oa.other.SplashActivity;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.common.CommonRecyclerViewHolder;
import com.rallerel.oa.ui.module.synergy.DepartmentSelectDialog;
import com.rallerel.oa.synergy.PeopleSelectDialog01;
import com.rallerel.oa.synergy.UpdateDialog;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.rallerel.oa.ui.mine.youfragment.UpgradeEntity;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

public class Main03Activity extends CommonRecyclerViewHolder.BaseActivity {
    @BindView(R.id.button_1)
    Button button_1;
    @BindView(R.id.button_2)
    Button button_2;
    @BindView(R.id.button_3)
    Button button_3;
    @BindView(R.id.anchor)
    LinearLayout anchor;
    @BindView(R.id.toolbar_lefticon)
    ImageView mToolbarLefticon;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_righticon)
    ImageView mToolbarRighticon;
    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    /**
     * Popup content and window are created on the first showDialog call and reused on later calls.
     */
    private FrameLayout mSortView;
    private PopupWindow mSortPopupWindow;
    private View mViewblank;
    EditText mIncludeEdittext;
    /**
     * photoId and imagePath are set just before a camera capture and read back when request code
     * 22 returns, so they only hold a value across one capture round trip.
     */
    private String photoId;
    private String imagePath;
    private File compressedImage;

    /**
     * Written inside the network callback and read inside the Runnable posted to mHandler.
     */
    private UpgradeEntity.UpgradeBean mUpgradeBean;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because the generated binding searches the decor
        // view, which is empty until the layout is set.
        ButterKnife.bind(this);

        new MainPresenter();

    }

    /**
     * Plain JVM entry point that prints the current time in seconds through
     * ConvertUtil.timeprocess; Android never calls it for an activity.
     */
    public static void main(String[] args) throws ParseException {
        System.out.println(ConvertUtil.timeprocess(System.currentTimeMillis() / 1000));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check repeats on every resume, not just the first launch, so returning to this
        // screen can show the dialog again.
        getNetData();

    }

    private void getNetData() {
        // Because getNetData runs from onResume, this Handler is bound to the main thread's
        // Looper, which is what lets the Runnable below touch the UI.
        mHandler = new Handler();
        HashMap<String, String> map = new HashMap<>();
        Util.addTestParam(map);
        OkHttpUtil.post(Util.getHost() + "/api/system/checkUpgrade", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    ToastUtils.showLong("请求失败");
                }
                // The body string can be consumed only once, so every later step works from this
                // json value.
                String json = response.body().string();

                // A false result from processNetLog ends the callback before any parsing.
                if (!Util.processNetLog(json, mContext)) {
                    return;
                }
                UpgradeEntity upgradeEntity = MGson.newGson().fromJson(json,UpgradeEntity.class);

                mUpgradeBean=upgradeEntity.getData();

                // Read into a final local so the anonymous Runnable can capture it.
                final String appVersionName = AppUtils.getAppVersionName();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog appears only when upgrade data exists and the installed
                        // version name differs from the server's version string.
                        if (mUpgradeBean != null && !appVersionName.equals(mUpgradeBean.getVersion())){
                            UpdateDialog updateDialog = new UpdateDialog(mContext);
                            updateDialog.show();

                        }
                    }
                });

            }
        });
    }

    @OnClick({R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,R.id.button_6})
    public void onViewClicked(View view) {
        Intent intent;
        // Dispatches on the clicked view's id; button_4 is bound but its case does nothing.
        switch (view.getId()) {
            case R.id.button_1:
                intent = new Intent();
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.setClass(this, SplashActivity.class);
                startActivity(intent);

                break;
            case R.id.button_2:
                intent = new Intent();
                Bundle bundl2 = new Bundle();
                intent.putExtras(bundl2);
                intent.setClass(this, ViewProbelmActivity.class);
                startActivity(intent);

                break;
            case R.id.button_3:
                PeopleSelectDialog01 dialog = new PeopleSelectDialog01(mContext, true, true);
                dialog.show();
                break;
            case R.id.button_4:

                break;
            case R.id.button_5:
                PeopleSelectDialog01 dialog01 = new PeopleSelectDialog01(mContext, true, true);
                // Same dialog as button_3, switched into address mode before it is shown.
                dialog01.setIsAddressView(true);
                dialog01.show();
                break;
            case R.id.button_6:
                DepartmentSelectDialog departmentSelectDialog = new DepartmentSelectDialog(mContext,false,false,false);
                departmentSelectDialog.show();
                break;

        }
    }

    private void showDialog() {
        if (mSortView == null) {
            // mToolbarMe is passed only as the parent for layout parameters; attachToRoot is
            // false, so the popup owns the view.
            mSortView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_photo_layout, mToolbarMe, false);
            mSortPopupWindow = new PopupWindow(mSortView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        }

        // Listeners below are set again on every call, replacing those from the previous show on
        // the same reused views.
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mSortView.findViewById(R.id.view_blank);
        TextView tvChoose = (TextView) mSortView.findViewById(R.id.tv_choose_photo);
        TextView tvTakePhoto = (TextView) mSortView.findViewById(R.id.tv_take_photo);
        TextView tvCancel = (TextView) mSortView.findViewById(R.id.tv_cancel);
        mViewblank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSortPopupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSortPopupWindow.dismiss();
            }
        });
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 4 is the one onActivityResult treats as a picked photo.
                PhotoViedoFileUtil.pickPhoto(Main03Activity.this, 4);
                mSortPopupWindow.dismiss();

            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileDir = Constants.SD_PHOTO_IMG_PATH;
                // Dashes are stripped from the UUID, so each capture gets a fresh 32-character hex
                // name followed by ".jpg".
                photoId = UUID.randomUUID().toString().replace("-", "");
                String fileName = photoId + ".jpg";
                // imagePath is a plain concatenation, so it names the same file as new
                // File(fileDir, fileName) only when SD_PHOTO_IMG_PATH ends with a separator.
                imagePath = fileDir + fileName;
                //首先本地建立文件夹
                PhotoViedoFileUtil.createMkdir(fileDir);
                File imgFile = new File(fileDir, fileName);
                // Request code 22 makes onActivityResult compress the file at imagePath.
                PhotoViedoFileUtil.takePhoto(Main03Activity.this, imgFile, 22);
                mSortPopupWindow.dismiss();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception while handling a result is caught and printed, so super.onActivityResult
        // still runs afterwards.
        try {
            switch (requestCode) {
                case 4://选择图片回来
                    // The picker's result list comes under the "SELECTED_PHOTOS" key; only its
                    // first entry is checked and logged.
                    ArrayList<String> files = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (files.size() == 0 || !PhotoViedoFileUtil.isImg(files.get(0).toString())) {
                        LogUtils.d("选择照片", "失败");
                    } else LogUtils.d(files.get(0).toString());

                    break;
                case 22://拍照
                    // Compresses the file the camera wrote to imagePath and keeps the compressed
                    // copy in compressedImage.
                    compressedImage = new Compressor(this).compressToFile(new File(imagePath));
                    break;

            }
            LogUtils.d("filepath: " + compressedImage.getAbsolutePath());

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}

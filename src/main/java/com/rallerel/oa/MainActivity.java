/*
 * Hosts a screen of test buttons and runs a background upgrade check. Each onResume posts to the
 * checkUpgrade endpoint. The callback parses the reply into mUpgradeBean and hands the version
 * comparison to mHandler, which runs it on the main thread and may show UpdateDialog.
 * onViewClicked dispatches on the view id to open activities, open a vendor background-run
 * settings page, show dialogs, log four DES3 encryption calls, or start a document picker. The
 * photo popup starts a pick request (code 4) or a camera request (code 22), and both results come
 * back to onActivityResult. imagePath carries the camera file path between those two steps.
 */
package com.rallerel.oa;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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
import com.rallerel.oa.common.CommonRecyclerViewHolder;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.utils.DES301Util;
import com.rallerel.oa.utils.DES302Util;
import com.rallerel.oa.utils.DES3Util;
import com.oa.baselibrary.PhotoViedoFileUtil;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.module.synergy.ForgetPasswardHintDialog;
import com.rallerel.oa.ui.module.synergy.SynergyOutboxDialog;
import com.rallerel.oa.synergy.UpdateDialog;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.rallerel.oa.ui.mine.youfragment.UpgradeEntity;
import com.leon.lfilepickerlibrary.LFilePicker;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MainActivity extends CommonRecyclerViewHolder.BaseActivity{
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
    @BindView(R.id.anchor)
    LinearLayout anchor;
    @BindView(R.id.button_1)
    Button button_1;
    @BindView(R.id.button_2)
    Button button_2;
    @BindView(R.id.button_3)
    Button button_3;

    private FrameLayout mSortView;
    private View mViewblank;
    private PopupWindow mSortPopupWindow;
    /**
     * Full path of the file the camera is asked to write. It is set in the take-photo click before
     * the request-code-22 launch, and it is read back in onActivityResult to find the file to
     * compress.
     */
    private String imagePath;
    /**
     * Random UUID with its dashes removed, used as the photo's base name; a 36-character UUID
     * becomes 32 hex characters.
     */
    private String photoId;
    EditText mIncludeEdittext;
    /**
     * Compressed copy of the camera photo, replaced each time a request-code-22 result is handled
     * and logged at the end of onActivityResult.
     */
    private File compressedImage;
    /**
     * Upgrade data from the latest checkUpgrade reply. It is written inside the network callback
     * and read inside the Runnable that callback posts, so the post orders the write before the
     * read.
     */
    private UpgradeEntity.UpgradeBean mUpgradeBean;
    /**
     * Handler bound to the Looper of the thread that creates it in getNetData. Because onResume
     * calls getNetData on the main thread, work posted here from the callback runs on the UI
     * thread.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        MainPresenter mainPresenter = new MainPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen repeats the check and can show the
        // update dialog again.
        getNetData();
    }

    private void getNetData() {
        // Recreated on each call; the new Handler binds to the calling thread's Looper, which is
        // why getNetData must be called from the main thread.
        mHandler = new Handler();
        HashMap<String, String> map = new HashMap<>();
        Util.addTestParam(map);
        String httpUrl = Util.getHost() + "/api/system/checkUpgrade";
        // UI work is not done in the callback itself; the dialog is reached only through
        // mHandler.post below.
        OkHttpUtil.post(httpUrl, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-200 code only shows a toast; the body is still read and passed to
                // Util.processNetLog.
                if (response.code() != 200){
                    ToastUtils.showLong("请求失败");
                }
                String result = response.body().string();
                // When Util.processNetLog returns false, the method stops here, before parsing and
                // before any dialog is posted.
                if (!Util.processNetLog(result, mContext)) return;
                UpgradeEntity entity = MGson.newGson().fromJson(result, UpgradeEntity.class);
                mUpgradeBean = entity.getData();
                // Read into an effectively final local so the anonymous Runnable can capture it.
                String appVersionName = AppUtils.getAppVersionName();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Compares the installed version name with the server string exactly. Any
                        // difference in text shows the dialog; no upgrade data shows none.
                        if (mUpgradeBean != null && !appVersionName.equals(mUpgradeBean.getVersion())){
                            UpdateDialog updateDialog = new UpdateDialog(mContext);
                            updateDialog.show();
                        }
                    }
                });
            }
        });
    }

    /**
     * One handler serves all seven buttons; MainActivity_ViewBinding wires each id to this method.
     */
    @OnClick({ R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,R.id.button_6, R.id.button_7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_1://首页
                Intent intent_button1 = new Intent();
                Bundle bundle_button1 = new Bundle();
                intent_button1.putExtras(bundle_button1);
                intent_button1.setClass(MainActivity.this, HomeActivity.class);
                startActivity(intent_button1);
                break;
            case R.id.button_2://问题
                Intent intent_button2 = new Intent();
                Bundle bundle_button2 = new Bundle();
                intent_button2.putExtras(bundle_button2);
                intent_button2.setClass(MainActivity.this, ViewProbelmActivity.class);
                startActivity(intent_button2);
                break;
            case R.id.button_3://提醒白名单设置
                enterWhiteListSetting(mContext);
                break;

            case R.id.button_4://忘记密码弹窗
                ForgetPasswardHintDialog forgetPasswardHintDialog = new ForgetPasswardHintDialog(mContext);
                forgetPasswardHintDialog.show();
                // The title is set after show(), because Dialog.show() runs onCreate first for a
                // dialog that has not been created yet.
                forgetPasswardHintDialog.setTvTitle("请到电脑端的登录页面修改密码");
                break;
            // Encrypts one message with one key through four helpers. Each call sits in its own
            // try, so a failing helper logs its message and the remaining calls still run.
            case R.id.button_5://DES3 字符串加密
                String message = "mgtv2018";
                String key = "REPLACE_WITH_DES3_KEY_24";
                try {
                    //单独加密
                    String message2 = DES3Util.encryptDES(message, key);
                    LogUtils.d(message2);
                } catch (Exception e) {
                    LogUtils.d(e.getMessage());
                }

                try {
                    //单独加密
                    String message2 = DES3Util.encrypt01DES(message, key);
                    LogUtils.d(message2);
                } catch (Exception e) {
                    LogUtils.d(e.getMessage());
                }

                try {
                    //单独加密
                    String message2 = DES301Util.encode(key, message);
                    LogUtils.d(message2);
                } catch (Exception e) {
                    LogUtils.d(e.getMessage());
                }

                try {
                    //单独加密
                    String message2 = DES302Util.encode(key, message);
                    LogUtils.d(message2);
                } catch (Exception e) {
                    LogUtils.d(e.getMessage());
                }
                break;
            // Single-selection picker limited to the listed extensions. Its result returns to
            // onActivityResult under Constants.REQUESTCODE_FROM_ACTIVITY.
            case R.id.button_6:
                //文档 .pdf|.doc|.docx|.word 以及常用渲染类（.rtf）和表格类（.xls/.xlsx）等格式的文件类型
                new LFilePicker()
                        .withActivity(this)
                        .withTitle("选择文档或照片")
                        .withMutilyMode(false)
                        .withFileFilter(new String[]{".pdf",".doc",".docx",".word",".rtf",".xls",".xlsx"})//扫描指定类型文件
                        .withRequestCode(Constants.REQUESTCODE_FROM_ACTIVITY)
                        .start();

                break;

            case R.id.button_7:
                SynergyOutboxDialog synergyOutboxDialog = new SynergyOutboxDialog(mContext);
                synergyOutboxDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Creates the popup view and window once and reuses them afterwards. The click listeners are
     * set again on every call, and each setOnClickListener replaces the earlier one.
     */
    private void showDialog() {
        if (mSortView == null) {
            // Inflated against mToolbarMe only to get layout params; attachToRoot is false, so the
            // view is not added to it.
            mSortView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_photo_layout, mToolbarMe, false);
            // Full-screen focusable popup; a tap on the blank area or on cancel dismisses it.
            mSortPopupWindow = new PopupWindow(mSortView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                    true);
        }
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        mViewblank = (FrameLayout) mSortView.findViewById(R.id.view_blank);
        TextView choosePhotoTv = (TextView) mSortView.findViewById(R.id.tv_choose_photo);

        TextView takePhotoTv = (TextView) mSortView.findViewById(R.id.tv_take_photo);
        TextView cancelTv = (TextView) mSortView.findViewById(R.id.tv_cancel);
        mViewblank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });

        choosePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 4 is matched in onActivityResult, which reads the SELECTED_PHOTOS
                // list.
                PhotoViedoFileUtil.pickPhoto(MainActivity.this, 4);
                mSortPopupWindow.dismiss();
            }
        });

        takePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dir = Constants.SD_PHOTO_IMG_PATH;
                photoId = UUID.randomUUID().toString().replace("-", "");
                String photoName = photoId + ".jpg";
                // This is plain concatenation, while the File below joins dir and name with a
                // separator. SD_PHOTO_IMG_PATH must therefore end with a separator for imagePath
                // to name the same file the camera writes.
                imagePath = dir + photoName;

                // The directory must exist before the camera is given a file inside it.
                PhotoViedoFileUtil.createMkdir(dir);
                File iconFile = new File(dir, photoName);
                // Request code 22 tells onActivityResult to compress the file at imagePath.
                PhotoViedoFileUtil.takePhoto(MainActivity.this, iconFile, 22);
                mSortPopupWindow.dismiss();

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch shares one try. Any exception inside it is printed and the remaining steps
        // are skipped, but super.onActivityResult below still runs.
        try {
            switch (requestCode) {
                case 22:
                    // Compressor writes a compressed copy of the camera file, and compressedImage
                    // is set to that copy.
                    compressedImage = new Compressor(this).compressToFile(new File(imagePath));
                    break;
                case 4:
                    ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Counts as success only when the list is non-empty and
                    // PhotoViedoFileUtil.isImg accepts its first entry; later entries are ignored.
                    if (list.size() == 0 || !PhotoViedoFileUtil.isImg(list.get(0).toString())) {
                        LogUtils.d("选择照片", "失败");
                    } else {
                        LogUtils.d(list.get(0).toString());
                    }
                    break;

            }

            //文档选择回调
            if (resultCode == RESULT_OK && requestCode == Constants.REQUESTCODE_FROM_ACTIVITY) {
                data.getStringArrayListExtra("paths");
            }

            // Runs after every request code, not only 22, and logs the most recently compressed
            // file.
            LogUtils.d("filepath: "+compressedImage.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 应用进程不被杀掉
     *
     * @param context
     */
    public static void enterWhiteListSetting(Context context) {
        try {
            // Tries the vendor screen first. If startActivity throws, for example when that
            // component is not installed, it falls back to the general Settings screen.
            context.startActivity(getSettingIntent());
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Chooses a component by matching Build.BRAND after lowercasing, so a brand reported in mixed
     * case still matches its lowercase label. Any brand without a case leaves componentName null
     * and gets the generic settings action instead.
     */
    private static Intent getSettingIntent() {
        ComponentName componentName = null;
        String brand = Build.BRAND; //手机厂商
        switch (brand.toLowerCase()) {
            case "samsung":
                componentName = new ComponentName("com.samsung.android.sm",
                        "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                break;
            case "huawei":
                componentName = new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                break;
            case "xiaomi":
                componentName = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "vivo":
                componentName = new ComponentName("com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                break;
            case "oppo":
                componentName = new ComponentName("com.coloros.oppoguardelf",
                        "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
                break;
            case "360":
                componentName = new ComponentName("com.yulong.android.coolsafe",
                        "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity");
                break;
            case "meizu":
                componentName = new ComponentName("com.meizu.safe",
                        "com.meizu.safe.permission.SmartBGActivity");
                break;
            case "oneplus":
                componentName = new ComponentName("com.oneplus.security",
                        "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                break;
            default:
                break;
        }
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (componentName != null) {
            intent.setComponent(componentName);
        } else {
            intent.setAction(Settings.ACTION_SETTINGS);
        }
        return intent;
    }
    /**
     * Plain JVM entry point. It prints ConvertUtil.timeprocess for the current time in epoch
     * seconds; for example, 1700000000123 ms becomes 1700000000.
     */
    public static void main(String[] args) throws ParseException {
        System.out.println(ConvertUtil.timeprocess(System.currentTimeMillis()/1000));
    }
}

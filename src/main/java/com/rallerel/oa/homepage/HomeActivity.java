package com.rallerel.oa.homepage;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.rallerel.im.OAIMHelper;
import com.rallerel.message.sk.bridge.event.OpenBookDialog;
import com.rallerel.message.sk.bridge.event.OpenMessage;
import com.rallerel.message.sk.bridge.event.OpenPersonal;
import com.rallerel.message.sk.weichat.adapter.MessageContactEvent;
import com.rallerel.message.sk.weichat.adapter.MessageEventBG;
import com.rallerel.message.sk.weichat.adapter.MessageEventHongdian;
import com.rallerel.message.sk.weichat.adapter.MessageLogin;
import com.rallerel.message.sk.weichat.adapter.MessageSendChat;
import com.rallerel.message.sk.weichat.bean.EventBusCheckTime;
import com.rallerel.message.sk.weichat.bean.EventCreateGroupFriend;
import com.rallerel.message.sk.weichat.bean.EventIMLogin;
import com.rallerel.message.sk.weichat.bean.EventLoginOut;
import com.rallerel.message.sk.weichat.bean.EventRedPoint;
import com.rallerel.message.sk.weichat.bean.EventSendVerifyMsg;
import com.rallerel.message.sk.weichat.bean.Friend;
import com.rallerel.message.sk.weichat.bean.UploadingFile;
import com.rallerel.message.sk.weichat.bean.User;
import com.rallerel.message.sk.weichat.bean.message.ChatMessage;
import com.rallerel.message.sk.weichat.bean.message.MucRoom;
import com.rallerel.message.sk.weichat.broadcast.MsgBroadcast;
import com.rallerel.message.sk.weichat.broadcast.TimeChangeReceiver;
import com.rallerel.message.sk.weichat.broadcast.UpdateUnReadReceiver;
import com.rallerel.message.sk.weichat.broadcast.UserLogInOutReceiver;
import com.rallerel.message.sk.weichat.call.AudioOrVideoController;
import com.rallerel.message.sk.weichat.db.InternationalizationHelper;
import com.rallerel.message.sk.weichat.db.dao.ChatMessageDao;
import com.rallerel.message.sk.weichat.db.dao.FriendDao;
import com.rallerel.message.sk.weichat.db.dao.OnCompleteListener2;
import com.rallerel.message.sk.weichat.db.dao.UploadingFileDao;
import com.rallerel.message.sk.weichat.db.dao.UserDao;
import com.rallerel.message.sk.weichat.db.dao.login.MachineDao;
import com.rallerel.message.sk.weichat.downloader.UpdateManger;
import com.rallerel.message.sk.weichat.fragment.MessageFragment;
import com.rallerel.message.sk.weichat.helper.IMProxy;
import com.rallerel.message.sk.weichat.helper.LoginHelper;
import com.rallerel.message.sk.weichat.helper.PrivacySettingHelper;
import com.rallerel.message.sk.weichat.ui.base.BaseLoginActivity;
import com.rallerel.message.sk.weichat.util.AsyncUtils;
import com.rallerel.message.sk.weichat.util.JsonUtils;
import com.rallerel.message.sk.weichat.util.ThreadManager;
import com.rallerel.message.sk.weichat.util.TimeUtils;
import com.rallerel.message.sk.weichat.xmpp.CoreService;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.HttpUtils;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback.BaseCallback;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.callback.ListCallback;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.result.ArrayResult;
import com.rallerel.message.xuan.xuanhttplibrary.okhttp.result.ObjectResult;
import com.rallerel.oa.R;
import com.rallerel.oa.api.RequestPermissionCall;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.demo.DemoIntentService;
import com.rallerel.oa.other.demo.DemoPushService;
import com.rallerel.oa.push.PushHelp;
import com.rallerel.oa.ui.mine.youfragment.PersonalInformationActivity;
import com.rallerel.oa.ui.mine.youfragment.UpgradeEntity;
import com.rallerel.oa.ui.mine.youfragment.YouFragment;
import com.rallerel.oa.ui.module.addressbook.BookFragment;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.addressbook.OnEnsureListener;
import com.rallerel.oa.ui.module.synergy.NewUpdateDialog;
import com.rallerel.oa.ui.module.synergy.PeopleChooseDialog;
import com.rallerel.oa.ui.teamwork.TeamworkFragment;
import com.rallerel.oa.ui.workplace.WorkPlaceFragment;
import com.rallerel.oa.ui.workplace.adpter.RedPoint;
import com.rallerel.oa.utils.NotificationsUtils;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.widget.AppRadioButton;
import com.igexin.sdk.PushManager;
import com.oa.base.MgToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

// 首页activity
public class HomeActivity extends BaseLoginActivity {
    @BindView(R.id.vp_homeact_parent)
    ViewPager mViewpager;
    @BindView(R.id.rg_parent)
    RadioGroup mRgparent;
    @BindView(R.id.rb_message)
    AppRadioButton mRbMessage;
    @BindView(R.id.rb_synericon)
    RadioButton mRbSynericon;
    @BindView(R.id.rb_workbench)
    AppRadioButton mRbWorkbench;
    @BindView(R.id.rb_addressbook)
    RadioButton mRbAddressbook;
    @BindView(R.id.rb_you)
    RadioButton mRbYou;
    private boolean mIsFromPush;// 是否点击通知栏消息缓存

    private ViewpagerAdapter viewpagerAdapter;
    private Class<DemoPushService> userPushService = DemoPushService.class;
    private String mClientid = "";
    private UpgradeEntity.UpgradeBean mUpgradeBean;
    private NewUpdateDialog mUpdateDialog;
    private boolean isUpgrade;// 是否更新
    private String pushMessageType;// 推送的消息类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);
        ButterKnife.bind(this);
        ClearNotify();
        initRadioButtonSize();
        getLocalData();
        initControl();
        // Must run after initControl, which reads the push client id into mClientid. Before that
        // the field is still the empty initial value.
        getNetData();
        PushHelp.startActivityByType(this, getIntent());
        initIM();
    }

    private void ClearNotify() {
        try {
            // All notifications posted by this app are cleared when the home screen is created.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getLocalData and PushHelp read the new push extras
        // instead of the ones from the intent that created the activity.
        setIntent(intent);
        getLocalData();
        getNetData();
        PushHelp.startActivityByType(this, getIntent());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void getLocalData() {
        // The flag is true only when the "frompush" extra equals "0", ignoring case. A missing
        // extra leaves it false.
        mIsFromPush = "0".equalsIgnoreCase(getIntent().getStringExtra("frompush"));
        pushMessageType = getIntent().getStringExtra("pushtype");
    }

    private void requestPermission() {
        // 申请权限
        Util.checkPermission(this, new String[]{Manifest.permission.CAMERA},
                new RequestPermissionCall() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failed() {
                    }

                    @Override
                    public void after() {
                    }
                });
        // The result arrives in onRequestPermissionsResult under REQUEST_PERMISSION. The camera
        // request above is handled separately by Util.checkPermission.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Both permissions must be granted for the first branch. Either way the push SDK
                // is initialized, and the branches differ only in the warning log.
                if ((grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
                } else {
                    Log.e("mira", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some " +
                            "functions will not work");
                    PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void initRadioButtonSize() {
        mRbMessage.setCompoundDrawables(null,
                Util.changeBtnTop(mRbMessage, getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size)), null, null);
        mRbSynericon.setCompoundDrawables(null,
                Util.changeBtnTop(mRbSynericon, getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size)), null, null);
        mRbWorkbench.setCompoundDrawables(null,
                Util.changeBtnTop(mRbWorkbench, getResources().getDimensionPixelSize(R.dimen.tab_bar_center_size)), null, null);
        mRbAddressbook.setCompoundDrawables(null,
                Util.changeBtnTop(mRbAddressbook, getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size)), null, null);
        mRbYou.setCompoundDrawables(null,
                Util.changeBtnTop(mRbYou, getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size)), null, null);

        // Message and workbench use the custom button's own drawable sizing, 24 dp and 38 dp, on
        // top of the compound drawables set above. The workbench uses the larger center size.
        mRbMessage.setDrawableSize(ConvertUtils.dp2px(24));
        mRbWorkbench.setDrawableSize(ConvertUtils.dp2px(38));
    }

    private void initControl() {
        SPUtils.getInstance().put("sysversion", DeviceUtils.getSDKVersionName() + "");
        SPUtils.getInstance().put("version", AppUtils.getAppVersionName() + "");
        SPUtils.getInstance().put("ostype", 1 + "");
        // The list order fixes the page indices 0 to 4 that onPageSelected, initChoosedTab and
        // onViewClicked all rely on. Reordering here means updating all three.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MessageFragment());
        fragments.add(new TeamworkFragment());
        fragments.add(new WorkPlaceFragment());
        fragments.add(new BookFragment());
        fragments.add(new YouFragment());
        viewpagerAdapter = new ViewpagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(viewpagerAdapter);
        // A limit of 5 covers the other four pages, so none of the five fragments is destroyed
        // when the user switches tabs.
        mViewpager.setOffscreenPageLimit(5);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The message tab is kept as the fallback, so a position outside 0 to 4 still
                // checks a valid button.
                RadioButton button = mRbMessage;
                switch (position) {
                    case 0:
                        button = mRbMessage;
                        break;
                    case 1:
                        button = mRbSynericon;
                        break;
                    case 2:
                        button = mRbWorkbench;
                        break;
                    case 3:
                        button = mRbAddressbook;
                        break;
                    case 4:
                        button = mRbYou;
                        break;
                }
                mRgparent.check(button.getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With no saved tab, or with any value other than "0" to "4", the teamwork page at index 1
        // opens.
        initChoosedTab(SPUtils.getInstance().getString("homepage_choosedtab", "1"));

        mClientid = PushManager.getInstance().getClientid(getApplicationContext());
        SPUtils.getInstance().put("cid", mClientid + "");
    }

    private void initGetuiPush() {
        PackageManager pkgManager = getPackageManager();
        // 读写 sd card 权限
        boolean sdCardWritePermission =
                pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // read phone state 权限
        boolean phoneSatePermission =
                pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !sdCardWritePermission || !phoneSatePermission) {
            requestPermission();
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), userPushService);
        }
        // The intent service is registered on every call, whether or not initialization was
        // deferred to the permission result.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    private void initChoosedTab(String tabstatu) {
        switch (tabstatu) {
            case "0":
                mViewpager.setCurrentItem(0);
                mRbMessage.setChecked(true);
                break;
            case "1":
                mViewpager.setCurrentItem(1);
                mRbSynericon.setChecked(true);
                break;
            case "2":
                mViewpager.setCurrentItem(2);
                mRbWorkbench.setChecked(true);
                break;
            case "3":
                mViewpager.setCurrentItem(3);
                mRbAddressbook.setChecked(true);
                break;
            case "4":
                mViewpager.setCurrentItem(4);
                mRbYou.setChecked(true);
                break;
            default:
                mViewpager.setCurrentItem(1);
                mRbSynericon.setChecked(true);
                break;
        }
    }

    private void getNetData() {
        Map<String, String> map = new HashMap<>();
        // A null client id is sent as an empty string, so the bind request is made even before the
        // push SDK has an id.
        if (mClientid == null) {
            mClientid = "";
        }
        map.put("cid", mClientid);

        OkHttpUtil.post(Util.getHost() + "/api/geTui/aliasBind", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    MgToastUtil.showText("请求失败");
                }
                // The response body can be read only once. The string is passed to processNetLog,
                // which decides whether processing continues.
                String result = response.body().string();
                if (!Util.processNetLog(result, HomeActivity.this)) {
                    return;
                }

                LogUtils.d("cid 绑定");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the push SDK initialize call and the permission check repeat
        // each time the activity returns to the foreground.
        initGetuiPush();
        // A push-opened start switches tabs once: IM message pushes go to the message page and all
        // other types go to the workbench. Clearing the flag keeps later resumes on whatever tab
        // the user chose.
        if (mIsFromPush) {// 消息通知类型
            if (PushHelp.IM_MESSAGE_TYPE.equalsIgnoreCase(pushMessageType)) {
                initChoosedTab("0");
            } else {
                initChoosedTab("2");
            }
            mIsFromPush = false;
        }
        if (!NotificationsUtils.isNotificationEnabled(mActivity)) {
            NotificationsUtils.requestNotify(mActivity);
        }
        FileUtils.createOrExistsDir(Constants.FILEPATH);
        try {
            // A null bean means no upgrade check has succeeded yet, so the network check runs.
            // Once the bean is set, later resumes reuse it and only re-evaluate the dialog.
            if (mUpgradeBean == null) {
                initUpdateCheck();
            } else {
                showUpdateDialog();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initUpdateCheck() throws IOException {
        HashMap<String, String> params = new HashMap<>();
        Util.addTestParam(params);
        OkHttpUtil.post(Util.getHost() + "/api/system/checkUpgrade", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.code() != 200) {
                        MgToastUtil.showText("请求失败");
                    }
                    String result = response.body().string();
                    if (!Util.processNetLog(result, HomeActivity.this)) {
                        return;
                    }
                    UpgradeEntity entity = MGson.newGson().fromJson(result, UpgradeEntity.class);
                    mUpgradeBean = entity.getData();
                    // OkHttp calls back on its own worker thread, so the flag update and the
                    // dialog are handed to mHandler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any is_upgrade value other than 0 counts as an available upgrade.
                            if (entity.getIs_upgrade() == 0) {
                                isUpgrade = false;
                            } else {
                                isUpgrade = true;
                            }
                            showUpdateDialog();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showUpdateDialog() {
        if (isUpgrade && mUpgradeBean != null) {
            // The dialog appears only while "firststartapp_update" is true. Both delay and cancel
            // store false, and nothing in this class sets it back to true.
            if (SPUtils.getInstance().getBoolean("firststartapp_update", false)) {
                if (mUpdateDialog == null) {
                    mUpdateDialog = new NewUpdateDialog(mActivity);
                }
                if (!mUpdateDialog.isShowing() && !isFinishing()) {
                    mUpdateDialog.show();
                }
                // The dialog instance is reused across resumes, so its listener and texts are
                // replaced on every call.
                mUpdateDialog.setItemClikListener(new NewUpdateDialog.OnItemClikListener() {
                    @Override
                    public void onItemEnsure(String record) {
                        String url = mUpgradeBean.getUrl();
                        MgToastUtil.showText(mUpgradeBean.getDescr());
                        // Only a value that passes the URL regex opens a viewer. Anything else
                        // just shows the description toast.
                        if (RegexUtils.isURL(url)) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onItemDelay(String str) {
                        SPUtils.getInstance().put("firststartapp_update", false);
                    }

                    @Override
                    public void onItemCancel(String str) {
                        SPUtils.getInstance().put("firststartapp_update", false);
                    }
                });
                mUpdateDialog.setTvContent(mUpgradeBean.getDescr());
                mUpdateDialog.setTvTitle(mUpgradeBean.getVersion());
            }
        }
    }

    @Override
    protected void onDestroy() {
        coreManager.disconnect();
        // Every receiver registered in initBroadcast must be unregistered here. unregisterReceiver
        // throws IllegalArgumentException for a receiver that was never registered, so this relies
        // on initIM having reached initBroadcast in onCreate.
        unregisterReceiver(mUpdateUnReadReceiver);
        unregisterReceiver(mUserLogInOutReceiver);
        unregisterReceiver(my_broadcastReceiver);
        unregisterReceiver(timeChangeReceiver);
        EventBus.getDefault().unregister(this);
        AudioOrVideoController.getInstance().release();
        super.onDestroy();
    }

    @OnClick({R.id.rb_message, R.id.rb_synericon, R.id.rb_workbench, R.id.rb_addressbook, R.id.rb_you})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_message:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.rb_synericon:
                mViewpager.setCurrentItem(1);
                break;
            case R.id.rb_workbench:
                mViewpager.setCurrentItem(2);
                break;
            case R.id.rb_addressbook:
                mViewpager.setCurrentItem(3);
                break;
            case R.id.rb_you:
                mViewpager.setCurrentItem(4);
                break;
            default:
                break;
        }
    }

    public void setFragment(int selectPage) {
        mViewpager.setCurrentItem(selectPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 执行当前页面的onActivityResult方法
        if (viewpagerAdapter != null && viewpagerAdapter.getCurrentFragment() != null) {
            // Results are forwarded only to the fragment currently shown. Fragments on other pages
            // never receive them.
            viewpagerAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initIM() {
        // 进程保活
        if (PrivacySettingHelper.getPrivacySettings(this).getIsKeepalive() == 1) {
            initKeepLive();
        }
        // mUserId must be set before initDatas, because updateNumData queries the unread total by
        // this id.
        mUserId = coreManager.getSelf().getUserId();

        checkTime();
        initBroadcast();

        /**
         * 一些初始化的全局数据
         */
        initDatas();

        AudioOrVideoController.getInstance().init(coreManager);

        // 将未上传完成的文件消息标记为上传失败
        AsyncUtils.doAsync(this, c -> {
            List<UploadingFile> uploadingFiles = UploadingFileDao.getInstance().getAllUploadingFiles(coreManager.getSelf().getUserId());
            for (int i = uploadingFiles.size() - 1; i >= 0; i--) {
                ChatMessageDao.getInstance().updateMessageState(coreManager.getSelf().getUserId(),
                        uploadingFiles.get(i).getToUserId(), uploadingFiles.get(i).getMsgId(), 2);
            }
        });

        // 检查更新
        UpdateManger.checkUpdate(this, coreManager.getConfig().androidAppUrl, coreManager.getConfig().androidVersion);

        EventBus.getDefault().post(new MessageLogin());

        setSwipeBackEnable(false);
    }

    private UpdateUnReadReceiver mUpdateUnReadReceiver = null;
    private UserLogInOutReceiver mUserLogInOutReceiver = null;

    private My_BroadcastReceiver my_broadcastReceiver;
    private TimeChangeReceiver timeChangeReceiver = null;

    /**
     * 广播
     */
    private void initBroadcast() {
        //EventBus 的注册
        EventBus.getDefault().register(HomeActivity.this);

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rallerel.oa.intent.action.msg_num_update");
        filter.addAction("com.rallerel.oa.intent.action.msg_num_update_new_friend");
        filter.addAction("com.rallerel.oa.action.msg_num_reset");
        mUpdateUnReadReceiver = new UpdateUnReadReceiver();
        registerAppReceiver(mUpdateUnReadReceiver, filter);

        mUserLogInOutReceiver = new UserLogInOutReceiver();
        registerAppReceiver(mUserLogInOutReceiver, LoginHelper.getLogInOutActionFilter());

        IntentFilter upRoomftFilter = new IntentFilter();
        upRoomftFilter.addAction("com.rallerel.oaupdate_room");
        upRoomftFilter.addAction("com.rallerel.oaping_failed");
        upRoomftFilter.addAction("com.rallerel.oaclosed_on_error_end_document");
        upRoomftFilter.addAction("com.rallerel.oasync_clean_chat_history");
        upRoomftFilter.addAction("com.rallerel.oasync_self_data");
        upRoomftFilter.addAction("com.rallerel.oaSEND_MULTI_NOTIFY");
        my_broadcastReceiver = new My_BroadcastReceiver();
        registerAppReceiver(my_broadcastReceiver, upRoomftFilter);

        IntentFilter upTimeFilter = new IntentFilter();
        upTimeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        upTimeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        upTimeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeChangeReceiver = new TimeChangeReceiver();
        // All three time actions are protected system broadcasts, so this receiver is registered
        // without an export flag, unlike the app-action receivers above.
        this.registerReceiver(timeChangeReceiver, upTimeFilter);
    }

    /**
     * 注册仅接收本应用广播的接收者
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the not-exported flag limits these receivers to broadcasts from this app.
        // Apps targeting API 34 or higher must pass an export flag when registering for non-system
        // broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public void checkTime() {
        // Without a self status there is no access token, so the time calibration is skipped
        // silently.
        if (coreManager == null || coreManager.getSelfStatus() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        HttpUtils.get().url(coreManager.getConfig().GET_CURRENT_TIME)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {
                    @Override
                    public void onResponse(ObjectResult<Void> result) {
                        // The server's current time is handed to TimeUtils for calibrating local
                        // message timestamps.
                        TimeUtils.responseTime(result.getCurrentTime());
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("TimeUtils", "校准时间失败", e);
                    }
                });
    }

    private void initKeepLive() {
        //定义前台服务的通知
        ForegroundNotification foregroundNotification = new ForegroundNotification("IM核心", "进程守护中", R.mipmap.icon, new ForegroundNotificationClickListener() {
            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {
            }
        });

        //开启保活
        KeepLive.startWork(this.getApplication(), KeepLive.RunMode.ENERGY, foregroundNotification, new KeepLiveService() {

            /**
             * 运行中
             */
            @Override
            public void onWorking() {
                Log.e("xuan", "onWorking: ");
            }

            /**
             * 服务终止
             */
            @Override
            public void onStop() {
                Log.e("xuan", "onStop: ");
            }
        });
    }

    /**
     * 红点事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(EventRedPoint point) {
        if (point == null) {
            return;
        }
        // Type 2 recounts after a reset, and type 0 recounts after an update. Other types are
        // ignored.
        switch (point.getType()) {
            case 2:
                msg_num_reset();
                break;
            case 0:
                msg_num_update(point.getOperation(), point.getCount());
                break;
        }
    }

    /**
     * 校准服务器时间
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(EventBusCheckTime event) {
        checkTime();
    }

    /**
     * 登录状态改变 EventBus 分发
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(EventLoginOut event) {
        if (event == null) {
            return;
        }
        // Types 0 to 4 map to login, logout, conflict, forced update and giving up on login. Other
        // values are ignored.
        switch (event.getType()) {
            case 0:
                login();
                break;
            case 1:
                loginOut();
                break;
            case 2:
                conflict();
                break;
            case 3:
                need_update();
                break;
            case 4:
                login_give_up();
                break;
        }
    }

    public void login_give_up() {
        Log.d(TAG, "login_give_up() called");
        cancelUserCheckIfExist();
        IMProxy.getInstance().mUserStatus = 3;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the task to the background instead of finishing the activity, unless
        // the video player consumed the press. It returns true in both cases, so the default
        // finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!JCVideoPlayer.backPress()) {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static final int MSG_USER_CHECK = 1;
    private static final int RETRY_CHECK_DELAY_MAX = 30000;
    private int mRetryCheckDelay = 0;
    private String mUserId;
    private Handler mUserCheckHander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.d(TAG, "handleMessage() called with: msg = [" + msg + "]");
            if (msg.what == MSG_USER_CHECK) {
                if (mRetryCheckDelay < RETRY_CHECK_DELAY_MAX) {
                    // The retry delay grows by RETRY_CHECK_DELAY_MAX / 6 = 5000 ms for each retry
                    // and stops at 30000 ms. The first check in initDatas runs with 0 ms. Because
                    // the delay grows before doUserCheck runs, the first retry after a failure
                    // waits 5000 ms, then 10000 ms, and every retry from the sixth on waits 30000
                    // ms.
                    mRetryCheckDelay += RETRY_CHECK_DELAY_MAX / 6;
                }
                mUserCheckHander.removeMessages(RETRY_CHECK_DELAY_MAX);
                doUserCheck();
            }
            return false;
        }
    });

    private void doUserCheck() {
        Log.d(TAG, "doUserCheck() called");
        // Once the status has been checked, the retry loop ends here without scheduling another
        // message.
        if (IMProxy.getInstance().mUserStatusChecked) {
            return;
        }
        LoginHelper.checkStatusForUpdate(this, coreManager, new LoginHelper.OnCheckedFailedListener() {
            @Override
            public void onCheckFailed() {
                Log.d(TAG, "onCheckFailed() called");
                // Each failure schedules the next attempt with the current delay. Success
                // schedules nothing, so the loop stops.
                mUserCheckHander.sendEmptyMessageDelayed(MSG_USER_CHECK, mRetryCheckDelay);
            }
        });
    }

    public void loginOut() {
        Log.d(TAG, "loginOut() called");
        // 断开imservice的连接状态
        coreManager.logout();
        cancelUserCheckIfExist();
        EventBus.getDefault().post(new EventIMLogin());
    }

    public void cancelUserCheckIfExist() {
        Log.d(TAG, "cancelUserCheckIfExist() called");
        // Drops any pending retry, so a logout, conflict or give-up cannot trigger a status check
        // afterwards.
        mUserCheckHander.removeMessages(MSG_USER_CHECK);
    }

    private boolean isConflict;// 是否在其他设备上登陆了
    private ActivityManager mActivityManager;// activity管理

    public void conflict() {
        Log.d(TAG, "conflict() called");
        isConflict = true;
        // 断开imservice的连接状态
        coreManager.logout();
        cancelUserCheckIfExist();
        IMProxy.getInstance().mUserStatus = 4;
        EventBus.getDefault().post(new EventIMLogin());
        // 将当前任务移到前台
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        }
        // moveTaskToFront needs the REORDER_TASKS permission. MOVE_TASK_WITH_HOME places the home
        // screen behind this task.
        mActivityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
    }

    public void need_update() {
        Log.d(TAG, "need_update() called");
        cancelUserCheckIfExist();
        EventBus.getDefault().post(new EventIMLogin());
    }

    /**
     * The request code must stay distinct from the other codes this activity uses, because
     * unmatched codes are passed to the superclass.
     */
    private static final int REQUEST_PERMISSION = 0;
    private int numMessage = 0;// 未读消息数量

    private void msg_num_update(int type, int num) {
        updateNumData();
    }

    private void msg_num_reset() {
        numMessage = FriendDao.getInstance().getMsgUnReadNumTotal(mUserId);
        updateNumData();
    }

    // 更新红点的数据
    public void updateNumData() {
        numMessage = FriendDao.getInstance().getMsgUnReadNumTotal(mUserId);
        // Only a dot is shown, not the count. Any positive unread total turns it on.
        if (numMessage > 0) {
            mRbMessage.setShowSmallDot(true);
        } else {
            mRbMessage.setShowSmallDot(false);
        }
    }

    private void updateSelfData() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);

        HttpUtils.get().url(coreManager.getConfig().USER_GET_URL)
                .params(params)
                .build()
                .execute(new BaseCallback<User>(User.class) {
                    @Override
                    public void onResponse(ObjectResult<User> result) {
                        if (result.getResultCode() == 1 && result.getData() != null) {
                            User user = result.getData();
                            if (UserDao.getInstance().updateByUser(user)) {
                                coreManager.setSelf(user);
                                sendBroadcast(new Intent("com.rallerel.oasync_self_data_notify"));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                });
    }

    private void emptyServerMessage(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("type", String.valueOf(0));
        params.put("toUserId", userId);
        HttpUtils.get().url(coreManager.getConfig().EMPTY_SERVER_MESSAGE)
                .params(params)
                .build()
                .execute(new BaseCallback<Void>(Void.class) {

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(ObjectResult<Void> result) {

                    }

                });
    }

    /**
     * Handles only the app actions registered through registerAppReceiver in initBroadcast.
     */
    private class My_BroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("com.rallerel.oaupdate_room")) {
                updateRoom();
            } else if (action.equals("com.rallerel.oaping_failed")) {
                coreManager.autoReconnect(mActivity);
            } else if (action.equals("com.rallerel.oaclosed_on_error_end_document")) {
                com.rallerel.message.sk.weichat.util.Constants.IS_CLOSED_ON_ERROR_END_DOCUMENT = true;
                coreManager.autoReconnect(mActivity);
            } else if (action.equals("com.rallerel.oasync_clean_chat_history")) {
                // The clear is requested on the server first, then the local conversation row is
                // reset and its message table dropped, and finally chat and message-list screens
                // are told to refresh.
                String userId = intent.getStringExtra("userId");
                emptyServerMessage(userId);
                FriendDao.getInstance().resetFriendMessage(coreManager.getSelf().getUserId(), userId);
                ChatMessageDao.getInstance().deleteMessageTable(coreManager.getSelf().getUserId(), userId);
                sendBroadcast(new Intent("com.rallerel.oachat_history_empty"));
                MsgBroadcast.broadcastMsgUiUpdate(mContext);
            } else if (action.equals("com.rallerel.oasync_self_data")) {
                updateSelfData();
            } else if (action.equals("com.rallerel.oaSEND_MULTI_NOTIFY")) {

            }
        }
    }

    // 登陆服务
    public void login() {
        Log.d(TAG, "login() called");
        User self = coreManager.getSelf();
        // startForegroundService on API 26 and higher requires the started service to call
        // startForeground within a few seconds, or the system stops it.
        Intent intent = CoreService.getIntent(mActivity, self.getUserId(), self.getPassword(), self.getNickName());
        ContextCompat.startForegroundService(mActivity, intent);
        mUserId = self.getUserId();
        numMessage = FriendDao.getInstance().getMsgUnReadNumTotal(mUserId);
        updateNumData();
    }

    // 更新房间的数据
    private void updateRoom() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        params.put("type", "0");
        params.put("pageIndex", "0");
        // Only the first page of at most 1000 rooms is fetched. Rooms beyond that are neither
        // stored nor joined by this call.
        params.put("pageSize", "1000");
        HttpUtils.get().url(coreManager.getConfig().ROOM_LIST_HIS)
                .params(params)
                .build()
                .execute(new ListCallback<MucRoom>(MucRoom.class) {

                    @Override
                    public void onResponse(ArrayResult<MucRoom> result) {
                        if (result.getResultCode() == 1) {
                            FriendDao.getInstance().addRooms(mHandler, coreManager.getSelf().getUserId(),
                                    result.getData(), new OnCompleteListener2() {
                                        @Override
                                        public void onLoading(int total, int current) {

                                        }

                                        @Override
                                        public void onCompleted() {
                                            // Joining every stored room runs on a pool thread
                                            // rather than the main thread. It is skipped when the
                                            // IM connection is not logged in, but the message-list
                                            // refresh is sent either way.
                                            ThreadManager.getPool().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (coreManager.isLogin()) {
                                                        List<Friend> friends = FriendDao.getInstance().getAllRooms(coreManager.getSelf().getUserId());
                                                        for (int i = 0; i < friends.size(); i++) {
                                                            coreManager.joinMucChat(friends.get(i).getUserId(), friends.get(i).getTimeSend());
                                                        }
                                                    }
                                                    MsgBroadcast.broadcastMsgUiUpdate(HomeActivity.this);
                                                }
                                            });
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }

                });

    }

    // 初始化数据
    private void initDatas() {
        User loginUser = coreManager.getSelf();
        if (!LoginHelper.isUserValidation(loginUser)) {
            LoginHelper.prepareUser(this, coreManager);
        }

        if (!IMProxy.getInstance().mUserStatusChecked) {
            // If the user status has not been checked yet, the check loop starts through the
            // handler. A stored status of 6 skips the check and broadcasts a login directly. Any
            // other checked status clears the checked flag, so doUserCheck will not return early,
            // and then re-runs the check.
            mUserCheckHander.sendEmptyMessageDelayed(MSG_USER_CHECK, mRetryCheckDelay);
        } else if (IMProxy.getInstance().mUserStatus == 6) {
            LoginHelper.broadcastLogin(this);
        } else {
            IMProxy.getInstance().mUserStatusChecked = false;
            mUserCheckHander.sendEmptyMessageDelayed(MSG_USER_CHECK, mRetryCheckDelay);
        }

        mUserId = loginUser.getUserId();

        // check system friend data
        FriendDao.getInstance().checkSystemFriend(mUserId);// 系统号

        updateNumData();
    }

    /**
     * 发送聊天消息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageSendChat messageSendChat) {
        if (!messageSendChat.isGroup) {
            coreManager.sendChatMessage(messageSendChat.toUserId, messageSendChat.chat);
        } else {
            coreManager.sendMucChatMessage(messageSendChat.toUserId, messageSendChat.chat);
        }
    }

    /**
     * 发送验证消息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(EventSendVerifyMsg eventSendVerifyMsg) {
        final String ownerId = coreManager.getSelf().getUserId();
        String NickName = coreManager.getSelf().getNickName();
        ChatMessage msg = new ChatMessage();
        msg.setType(916);
        msg.setFromUserId(ownerId);
        msg.setToUserId(eventSendVerifyMsg.getCreateUserId());
        msg.setFromUserName(NickName);
        msg.setIsEncrypt(0);
        msg.setObjectId(JsonUtils.initJsonContent(ownerId, NickName,
                eventSendVerifyMsg.getGroupJid(), "1", eventSendVerifyMsg.getReason()));
        // A random UUID without its four dashes gives a 32-character hex packet id.
        msg.setPacketId(UUID.randomUUID().toString().replaceAll("-", ""));
        msg.setDoubleTimeSend(TimeUtils.sk_time_current_time_double());
        // The verify message is built either way but only sent while logged in. Otherwise it is
        // dropped without a retry.
        if (coreManager.isLogin()) {
            coreManager.sendChatMessage(eventSendVerifyMsg.getCreateUserId(), msg);
        }
    }

    /**
     * APP 环境变化的 反馈
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageEventBG messageEventBG) {

        // On returning to the foreground, all of the app's notifications are cleared before the
        // reconnect logic runs.
        if (messageEventBG.flag) {
            final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
            // conflict() sets isConflict. The next foreground event consumes it and skips every
            // reconnect path, so a session taken over on another device is not logged back in
            // here.
            if (isConflict) {
                // 被别的设备登录了则不进行重连接
                isConflict = false;
                Log.e("rk", "在其他设备登录了，不登录");
                return;
            }

            if (!coreManager.isServiceReady()) {
                Log.e("rk", "CoreService为空，重新绑定");
                coreManager.relogin();
            } else {
                if (!coreManager.isLogin()) {
                    isAuthenticated = false;
                    Log.e("rk", "XMPP未验证，重新登录");
                    coreManager.login();
                    // The countdown runs 6000 ms and ticks every 1000 ms only for logging. If
                    // nothing has set isAuthenticated to true by the end, onFinish falls back to
                    // autoReconnect.
                    new CountDownTimer(6000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log.e("rk", "XMPP未验证" + millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            Log.e("rk", "6s后xmpp还未连接上，重新创建一个mConnect对象登录xmpp");
                            if (!isAuthenticated) {// 登陆失败
                                coreManager.autoReconnect(mActivity);
                            }
                        }
                    }.start();
                } else {
                    Log.e("rk", "XMPP已认证，检查群组是否加入");
                    coreManager.joinExistGroup();
                }
            }

        } else {
            // A false flag means the app moved to the background. The machine status is reset
            // before the IM proxy is told.
            MachineDao.getInstance().resetMachineStatus();
            // 切换后台
            IMProxy.getInstance().appBackstage(false);
        }
    }

    public boolean isAuthenticated;// XMPP是否已认证

    /**
     *  创建群聊
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(EventCreateGroupFriend eventCreateGroupFriend) {
        final String ownerId = coreManager.getSelf().getUserId();
        String NickName = coreManager.getSelf().getNickName();
        final MucRoom mucRoom = eventCreateGroupFriend.getMucRoom();
        // Group permissions are stored before the room row is written, so screens opened from the
        // new conversation can already read them.
        IMProxy.getInstance().saveGroupPartStatus(mucRoom.getJid(), mucRoom.getShowRead(),
                mucRoom.getAllowSendCard(), mucRoom.getAllowConference(), mucRoom.getAllowSpeakCourse(),
                mucRoom.getTalkTime());
        final Friend friend = new Friend();
        friend.setOwnerId(ownerId);
        friend.setUserId(mucRoom.getJid());
        friend.setNickName(mucRoom.getName());
        friend.setDescription(mucRoom.getDesc());
        friend.setRoomId(mucRoom.getId());
        friend.setRoomCreateUserId(mucRoom.getUserId());
        friend.setChatRecordTimeOut(mucRoom.getChatRecordTimeOut());
        friend.setContent(NickName + " " + InternationalizationHelper.getString("JXMessageObject_GroupChat"));
        friend.setTimeSend(TimeUtils.sk_time_current_time());
        friend.setRoomFlag(1);
        friend.setStatus(FriendDao.STATUS_FRIEND);
        // The room is stored as a conversation with room flag 1 and a send time of now, so it
        // sorts as the newest entry.
        FriendDao.getInstance().createOrUpdateFriend(friend);
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // Joining happens on a pool thread with a last-send time of 0 for the newly
                // created room.
                coreManager.joinMucChat(friend.getUserId(), 0L);
            }
        });
    }

    /**
     * 登录状态改变
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(EventIMLogin event) {
        com.rallerel.oa.utils.AppUtils.gotoLoginActivity();
    }

    /**
     * 选择消息联系人
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(OpenBookDialog bookEvent) {
        PeopleChooseDialog dialog = new PeopleChooseDialog(mActivity, new OnEnsureListener() {
            @Override
            public void onItemClick(View view, List<ContractBean> record) {
                if (record == null) {
                    return;
                }
                String content = "";
                String chatSelfId = SPUtils.getInstance().getString("userid");
                List<String> address = new ArrayList<>();
                for (ContractBean bean : record) {
                    String id = bean.getId();
                    if (!StringUtils.isEmpty(id) && !id.equals(chatSelfId)) {
                        content += ("、" + bean.getName());
                        address.add(id);
                    }
                }
                // Exactly one remaining contact opens a one-to-one chat. Any other count goes
                // through group creation with the filtered address list.
                if (address.size() == 1) {
                    OAIMHelper.createChat(address.get(0), content.substring(1));
                } else {
                    // For example, the nickname "A" with selected contacts B and C gives the room
                    // name "A、B、C". Empty ids and the user's own id add nothing to the name or the
                    // member list.
                    String roomName = coreManager.getSelf().getNickName() + content; // 群聊名称
                    OAIMHelper.createGroupChat(coreManager, roomName, address);
                }
            }
        });
        dialog.show();
        dialog.setDefaultTitle("选择联系人");
    }

    // 跳转到 指定的页面
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(OpenMessage openMessage) {
        // A null event is ignored. Otherwise navigation is delegated to PushHelp by the event's OA
        // type.
        if (openMessage != null) {
            PushHelp.jumpByType(openMessage.getOaType(), this);
        }
    }

    // 跳转到个人信息页面
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(OpenPersonal openPersonal) {
        // Opens the profile screen only for a non-empty user id.
        if (openPersonal != null && !TextUtils.isEmpty(openPersonal.userId)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.UID, openPersonal.userId);
            intent.putExtras(bundle);
            intent.setClass(mActivity, PersonalInformationActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 关于小红点
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(RedPoint redPoint) {
        if (redPoint.showPoint) {// 需要时展示工作台红点
            mRbWorkbench.setShowSmallDot(true);
        } else {
            mRbWorkbench.setShowSmallDot(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageContactEvent messageContactEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageEventHongdian hongdian) {
    }
}

/*
 * Shows a splash screen that asks the server for a boot image and boot text, then routes the user
 * to the login, gesture login or home screen. onCreate writes default server settings, posts the
 * boot-image request and lets a tap on the count label skip ahead. The OkHttp callback runs off
 * the main thread and posts all view work back with runOnUiThread. A reply can start a per-second
 * countdown driven by the shared timer and taskCount, while failures, empty replies and parse
 * errors move on at once. Moving on goes through toNextPage, which stops the timer, ignores calls
 * once the activity is finishing, and picks the next screen from stored login flags.
 */
package com.rallerel.oa.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.rallerel.message.sk.bridge.ImDataLoadService;
import com.rallerel.message.sk.weichat.adapter.MessageLogin;
import com.rallerel.message.sk.weichat.ui.base.BaseLoginActivity;
import com.rallerel.message.sk.weichat.util.EventBusHelper;
import com.rallerel.oa.R;
import com.rallerel.oa.entity.BootImage;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.push.PushHelp;
import com.rallerel.oa.ui.loging_gesture.LoginActivity;
import com.rallerel.oa.ui.loging_gesture.ServerEntity;
import com.rallerel.oa.ui.loging_gesture.SignLoginActivity;
import com.rallerel.oa.ui.module.addressbook.ContractBean;
import com.rallerel.oa.ui.module.crm.service.CrmSyncService;
import com.rallerel.oa.utils.AnimationUtils;
import com.rallerel.oa.utils.ImageHelper;
import com.rallerel.oa.utils.UserInfoHelper;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.support.MgtvSupport;
import com.oa.support.screen.ScreenSupport;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import imageloader.baseimage.ImageResultListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class SplashActivity extends BaseLoginActivity {


    @BindView(R.id.count)
    TextView tvCount;
    @BindView(R.id.bootImage)
    ImageView mBootImage;
    @BindView(R.id.placeHolderImage)
    LinearLayout placeHolderImage;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_text)
    TextView tvText;


    /**
     * Seconds shown on the skip label; initCountView replaces this default with the server's value
     * before the countdown starts.
     */
    private int recLen = 3;
    private int connectionTime = 1000;


    /**
     * Called in the constructor so both settings are in place before onCreate runs.
     */
    public SplashActivity() {
        noConfigRequired();
        noLoginRequired();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the system flags this launch as bringing an existing task forward, or this activity
        // is not the root of its task, the splash closes at once and the screens already running
        // stay in place. Neither case reaches the EventBus registration or the network call below.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }

        if (!isTaskRoot()) {
            finish();
            return;
        }
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.splash_layout);
        // Views are bound before getNetData, whose callbacks write into them.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        // Default server settings are written before the boot-image request is posted.
        getLocalData();
        getNetData();
        ScreenSupport screenSupport = MgtvSupport.getSupporter(this, MgtvSupport.SUPPORTER_SCREEN);
        screenSupport.changeFullScreen(this, true);
        ImDataLoadService.startLoadConfig(Utils.getApp());
        // Tapping the count label skips the wait: the placeholder's running animation is stopped
        // and the flow moves on without waiting for the request or the countdown.
        tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (placeHolderImage != null) {
                    placeHolderImage.clearAnimation();
                }
                toNextPage();
            }
        });


    }

    //停止定时器
    private void cancelTimer() {
        // cancel stops future ticks, purge drops cancelled tasks from the queue, and the null lets
        // startCount build a new Timer; a second call does nothing.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    //获取缓存
    private void showCacheImage() {
        // The URL comes from the last successful boot-image reply; with none stored, nothing is
        // shown and the placeholder stays.
        String imageUrl = SPUtils.getInstance().getString("bootimageurl");
        if (!TextUtils.isEmpty(imageUrl)) {
            if (placeHolderImage != null && mBootImage != null) {
                ImageHelper.showBasicPic(imageUrl, mBootImage);
                if (placeHolderImage != null && placeHolderImage.getVisibility() == View.VISIBLE) {
                    // Fades the placeholder out with a duration of 800 so the image behind it
                    // shows; this runs only while the placeholder is still visible.
                    AnimationUtils.showAndHiddenAnimation(placeHolderImage, AnimationUtils.AnimationState.STATE_HIDDEN,800);
                }
            }
        }
    }

    /**
     * Created with the activity, so a countdown can start without startCount building a timer;
     * cancelTimer sets it back to null.
     */
    Timer timer = new Timer();
    // 倒计时
    TimerTask taskCount = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvCount.setText(recLen + "秒跳过");
                    recLen--;
                    if (recLen <= 0) {
                        toNextPage();
                    }
                }
            });
        }
    };

    private void startCount() {
        if (timer == null) {
            timer = new Timer();
        }
        // The first tick runs at once, then every 1000 ms at a fixed rate, so late ticks are run
        // back to back to catch up.
        timer.scheduleAtFixedRate(taskCount, 0, 1000);

    }

    private void initCountView(int count) {
        // After a skip the screen is finishing, and no countdown starts.
        if (isFinishing()) {
            return;
        }
        // The label shows the starting value right away, and the first tick shows the same value
        // again before decrementing.
        recLen = count;
        tvCount.setText(recLen + "秒跳过");
        startCount();
    }


    private void getLocalData() {
        initdefaulturi();

    }



    private void initdefaulturi() {
        // The flag defaults to true, so the defaults are written only on the first launch or after
        // the preferences are cleared: one server entry on port 443, marked checked and chosen at
        // position 0, plus the host URL. The flag is then stored as false, so later launches do
        // not overwrite a user's own server list.
        boolean defaulturijustfirst = SPUtils.getInstance().getBoolean("defaulturijustfirst", true);
        if (defaulturijustfirst) {
            ServerEntity serverEntity = new ServerEntity();
            List<ServerEntity.Serverbean> list = new ArrayList<>();
            ServerEntity.Serverbean bean = new ServerEntity.Serverbean();
            bean.setPort("443");
            bean.setServerAddress("https://oa.example");
            bean.setChecked(true);
            list.add(bean);
            serverEntity.setServerbeans(list);
            serverEntity.setChoosedPosition(0);
            // The server list is stored as one JSON string under serveraddress.
            String serverstr = MGson.newGson().toJson(serverEntity);

            SPUtils.getInstance().put("serveraddress", serverstr);
            SPUtils.getInstance().put("defaulturijustfirst", false);
            SPUtils.getInstance().put("hosturl", "https://oa.example");
        }
    }


    private void saveLoginInfo(ContractBean contractBean) {
        // A reply without user info leaves the stored login untouched.
        if (contractBean == null) return;
        String token = contractBean.getToken();
        String id = contractBean.getId();
        String uid = contractBean.getUid();
        int time = contractBean.getTime();
        SPUtils.getInstance().put("userid", id);
        SPUtils.getInstance().put("useruid", uid);
        // The token goes to Util.updateUserToken with the id and the time value from the reply,
        // and is also stored under token_param.
        Util.updateUserToken(token, id, time);
        SPUtils.getInstance().put("token_param", token);
        SPUtils.getInstance().put("mobile", contractBean.getMobile());
        SPUtils.getInstance().put("email", contractBean.getEmail());
        SPUtils.getInstance().put("username", contractBean.getName());
        SPUtils.getInstance().put("departmentname", contractBean.getDepartment_name());
        SPUtils.getInstance().put("position", contractBean.getPosition());
        // The whole bean is also kept as fastjson text under Constants.LOGININFO, alongside the
        // single fields stored above.
        UserInfoHelper.saveUserInfo(Constants.LOGININFO, JSON.toJSONString(contractBean));
    }

    private void getNetData() {
        HashMap<String, Object> params = new HashMap<>();
        Util.addTestParam(params);
        // connectionTime (1000) is passed with the request. The callback runs on an OkHttp worker
        // thread, so any view work inside it is posted with runOnUiThread.
        OkHttpUtil.post(Util.getHost() + "/api/check/bootImage", params, connectionTime, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the request fails, the last cached boot image is set and the flow
                        // moves on at once.
                        showCacheImage();
                        toNextPage();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Read inside the try, so a connection lost mid-body also ends in toNextPage.
                    String data = response.body().string();
                    if (!TextUtils.isEmpty(data)) {
                        // Parsing throws on bad JSON; the catch below then moves on, as for a
                        // failed request.
                        BootImage entity = MGson.newGson().fromJson(data, BootImage.class);
                        if (entity != null) {
                            // The boot text is laid out on the main thread, while the stored state
                            // below is written from this worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addTextView(entity);
                                }
                            });
                            // Any value other than "1" (case ignored), null included, clears the
                            // force-update flag.
                            Constants.isForceUpdate = "1".equalsIgnoreCase(entity.getIs_force_update());
                            saveLoginInfo(entity.getUser_info());
                            CrmSyncService.startDonwLoad(Utils.getApp(),entity.getCrmBeans());
                            // Caches the image URL for showCacheImage on a later failed request; a
                            // null data value is stored as the text "null".
                            SPUtils.getInstance().put("bootimageurl", entity.getData() + "");
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (entity != null) {
                                    // Only an is_enable of exactly "1" keeps the splash up; any
                                    // other value, null included, moves on at once without a
                                    // countdown.
                                    if (!"1".equals(entity.getIs_enable())) {
                                        toNextPage();
                                        return;
                                    }
                                    // The countdown starts from ts seconds whether or not the
                                    // image below loads.
                                    initCountView(entity.getTs());
                                    if (!TextUtils.isEmpty(entity.getData()) && mBootImage != null) {
                                        // The placeholder hides on both success and error, so a
                                        // broken image URL still uncovers the image view and the
                                        // boot text.
                                        ImageHelper.showBasicPic(entity.getData(), mBootImage, new ImageResultListener() {
                                            @Override
                                            public void onResourceReady(Object resObj) {
                                                super.onResourceReady(resObj);

                                            }

                                            @Override
                                            public void onGetResult(Object obj) {
                                                super.onGetResult(obj);

                                            }

                                            @Override
                                            public void onSuccess() {
                                                super.onSuccess();
                                                if (placeHolderImage != null && placeHolderImage.getVisibility() == View.VISIBLE) {
                                                    AnimationUtils.showAndHiddenAnimation(placeHolderImage, AnimationUtils.AnimationState.STATE_HIDDEN,800);
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                                super.onError();

                                                if (placeHolderImage != null && placeHolderImage.getVisibility() == View.VISIBLE) {
                                                    AnimationUtils.showAndHiddenAnimation(placeHolderImage, AnimationUtils.AnimationState.STATE_HIDDEN,800);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    } else {
                        // An empty body skips the boot screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toNextPage();
                            }
                        });

                    }

                } catch (Exception e) {
                    // Any exception while reading, parsing or saving moves to the next screen on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toNextPage();
                        }
                    });
                    e.printStackTrace();
                }

            }
        });
    }

    private void toNextPage() {
        LogUtils.d("lyzzzz","toNextPage");
        // The timer is stopped first, so even a call that returns early ends the countdown.
        cancelTimer();
        // A reply or tick that arrives after a skip has already moved on opens nothing more.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        // Home or gesture login is chosen only when the token lookup is non-null and loginsucucess
        // is true; otherwise the login screen opens.
        if (SPUtils.getInstance().getString("oatoken") != null && SPUtils.getInstance().getBoolean("loginsucucess", false)) {
            boolean firststartapp = SPUtils.getInstance().getBoolean("firststartapp", false);
            // When firststartapp is true and the stored account has its gesture flag on, the
            // gesture login opens. Reaching home stores firststartapp as false, so the gesture
            // check is skipped while it stays false.
            if (firststartapp) {
                //根据账号获取手势密码是否开启
                String loginaccount = SPUtils.getInstance().getString("loginaccount", "");
                // The gesture flag's key is the account name followed by issignopen; an empty
                // account name gives the key issignopen alone.
                boolean issignopen = SPUtils.getInstance().getBoolean(loginaccount + "issignopen", false);
                if (issignopen) {
                    intent.setClass(this, SignLoginActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
            SPUtils.getInstance().put("firststartapp", false);
            PushHelp.handIntentExtras(this, intent, getIntent());
            LogUtils.d("999999","6666666");
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
            finish();
            // Called after finish so the home screen opens with the fade animations instead of the
            // default transition.
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } else {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * A login event posted on the bus closes the splash on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageLogin messageLogin) {
        finish();
    }

    @Override
    public void onBackPressed() {
        //不屏蔽返回键
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick calls toNextPage after the activity is gone.
        cancelTimer();
    }

    //设置动态文案
    private void addTextView(BootImage entity) {
        // Does nothing when the reply has no boot text or a view field is null.
        if(entity != null && rlContent != null && tvText != null ){
            String text = entity.getBoot_text();
            if(!TextUtils.isEmpty(text)){
                // Offsets are measured against 85% of the screen height. A top of "30" on a 2000
                // px screen gives 0.30 × 1700 = 510 px, while a missing or non-numeric top is
                // caught and leaves a margin of 0.
                int screenHeight = (int)(ScreenUtils.getScreenHeight() * 0.85f);
                String topStr  = entity.getTop();
                float topFraction = 0;
                try {
                    int topPercent = Integer.parseInt(topStr);
                    topFraction = topPercent / 100f;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams) tvText.getLayoutParams();
                layoutParams.topMargin = (int) (topFraction * screenHeight);
                // "left" and "right" (case ignored) pin the text to that parent edge and align its
                // lines the same way; any other value centers it horizontally with centered
                // gravity. addRule adds to the rules already on the layout params.
                int rule = RelativeLayout.CENTER_HORIZONTAL ;
                String align = entity.getAlign();
                if("left".equalsIgnoreCase(align)){
                    rule = RelativeLayout.ALIGN_PARENT_LEFT;
                }else if("right".equalsIgnoreCase(align)){
                    rule = RelativeLayout.ALIGN_PARENT_RIGHT;
                }
                layoutParams.addRule(rule);
                tvText.setLayoutParams(layoutParams);

                int gravity = Gravity.CENTER ;
                if("left".equalsIgnoreCase(align)){
                    gravity = Gravity.LEFT;
                }else if("right".equalsIgnoreCase(align)){
                    gravity = Gravity.RIGHT;
                }
                tvText.setGravity(gravity);
                // The boot text is parsed as HTML, so its tags are rendered as styling rather than
                // shown.
                tvText.setText(Html.fromHtml(entity.getBoot_text()));
            }

        }
    }
}

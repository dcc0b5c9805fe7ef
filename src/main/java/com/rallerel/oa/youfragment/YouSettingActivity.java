/*
 * Settings screen that shows which tab is the start page, lets the user change it, clears cached
 * data and logs out. onCreate binds views, and initControl then creates the Handler and progress
 * dialog and reads the "homepage_choosedtab" preference (default "1") to label the start-page row.
 * Tapping that row opens a full-screen popup of five radio buttons. Each radio writes one of "0"
 * to "4" back to the same preference and relabels the row at once. The logout row opens a confirm
 * popup whose confirm button posts to the logout endpoint, and the request callback routes its UI
 * work through mHandler.
 */
package com.rallerel.oa.youfragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.loging_gesture.LoginActivity;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.synergy.SynergyDetail.ResponseEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 设置列表页面
 */

public class YouSettingActivity extends AppCompatActivity {


    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.tv_home_setting)
    TextView mTvHomeSetting;
    @BindView(R.id.ll_home_setting)
    LinearLayout mLlHomeSetting;
    @BindView(R.id.clear_cache)
    LinearLayout mClearCache;
    @BindView(R.id.ll_logout)
    LinearLayout mLlLogout;

    /**
     * Both are created in initControl. showProgress and dismissProgress check mProgress for null,
     * so calls made before initControl do nothing.
     */
    private CusProgress mProgress;
    private Handler mHandler;
    /**
     * Each popup is rebuilt every time it opens, so these fields hold only the most recent one,
     * which its close listeners dismiss.
     */
    private PopupWindow mSortPopupWindow;
    private PopupWindow mHomeSetPopupWindow;
    private FrameLayout mSortView;
    private RelativeLayout mHomeSetView;
    /**
     * The logout confirm popup drops down from this view.
     */
    @BindView(R.id.anchor)
    View anchor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.you_setting_layout);
        ButterKnife.bind(this);
        // ButterKnife.bind must come before initControl, which writes to mTvHomeSetting.
        getLocalData();
        initControl();
        getNetData();
    }

    private void initControl(){
        mHandler = new Handler();
        mProgress = new CusProgress(this);
        // The tab is stored as a string. The switch maps "0" through "4" to the five tab labels,
        // and any other value falls back to the same label as "1", which is also the default.
        String choosedTab = SPUtils.getInstance().getString("homepage_choosedtab", "1");
        String title;
        switch (choosedTab){

            case "0":{
                title = "消息";
            }break;
            case "1":{
                title = "协同";
            }break;
            case "2":{
                title = "工作台";
            }break;
            case "3":{
                title = "通讯录";
            }break;
            case "4":{
                title = "我的";
            }break;
            default:{
                title = "协同";
            }break;
        }
        mTvHomeSetting.setText(title);
    }

    private void getLocalData(){

    }

    private void getNetData(){

    }

    private void toNextPage(){

    }

    private void showDialog(){
        // mToolbarMe is passed only to supply layout params; attachToRoot false keeps the popup
        // content out of the toolbar.
        mSortView = (FrameLayout) LayoutInflater.from(this)
                .inflate(R.layout.ppwindow_centerdialog_layout, mToolbarMe, false);
        // view_blank is the area around the dialog, so tapping outside the dialog closes it.
        mSortView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {//关闭弹出窗口
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        // The final true makes the popup focusable, so it takes touch and back-key input while
        // shown.
        mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);

        TextView ensure = (TextView) mSortView.findViewById(R.id.tv_ensure);
        TextView cancel = (TextView) mSortView.findViewById(R.id.tv_cancel);
        TextView title =  (TextView) mSortView.findViewById(R.id.tv_title);
        cancel.setOnClickListener(new View.OnClickListener() {//关闭弹出窗口
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        // The center dialog layout is generic, so the confirmation question is set here.
        title.setText("确定要退出登录吗");
        ensure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Progress is shown before the request and hidden on both the failure and response
                // paths.
                showProgress();
                Map<String,String> params = new HashMap<>();
                Util.addTestParam(params);
                String url = Util.getHost()+"/api/login/logOut";
                OkHttpUtil.post(url, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        // Handler is bound to the main thread's looper because initControl ran
                        // from onCreate. On failure only the progress is hidden and the confirm
                        // popup stays open.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Popup and progress are closed as soon as any response arrives, before
                        // the body is checked, so they close even when the server reports an
                        // error.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSortPopupWindow.dismiss();
                                dismissProgress();
                            }
                        });

                        // The body can be read only once, so the same string feeds both
                        // processNetLog and the Gson parse below.
                        String json = response.body().string();
                        // A false result stops here, so the login flag is left as it was and the
                        // login screen is not started.
                        boolean isSuccess = Util.processNetLog(json,YouSettingActivity.this);
                        if(!isSuccess)
                            return;

                        ResponseEntity info = MGson.newGson().fromJson(json,
                                ResponseEntity.class);
                        info.toString();
                        Intent intent = new Intent();
                        intent.setClass(YouSettingActivity.this,LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK clears this activity and every other activity
                        // in the task, so Back cannot return to screens that need a login.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The stored login flag is set to false before the login screen is
                        // launched.
                        SPUtils.getInstance().put("loginsucucess",false);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * 点击主页设置
     */
    private void showHomePageChooseDialog(){
        // Uses the same view_blank tap-to-close pattern as the logout popup, but it is anchored
        // under mToolbarMe instead of anchor.
        mHomeSetView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.ppwindow_topdialog_layout, mToolbarMe, false);
        mHomeSetView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {//关闭弹出窗口
            @Override
            public void onClick(View v) {
                mHomeSetPopupWindow.dismiss();
            }
        });
        mHomeSetPopupWindow = new PopupWindow(mHomeSetView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mHomeSetPopupWindow.showAsDropDown(mToolbarMe, 0, 0);

        final RadioButton message = (RadioButton) mHomeSetView.findViewById(R.id.rb_message);
        final RadioButton rbSyn= (RadioButton) mHomeSetView.findViewById(R.id.rb_synericon);
        final RadioButton workbrnch = (RadioButton) mHomeSetView.findViewById(R.id.rb_workbench);
        final RadioButton addressBook = (RadioButton) mHomeSetView.findViewById(R.id.rb_addressbook);
        final RadioButton mine = (RadioButton) mHomeSetView.findViewById(R.id.rb_you);

        // Each radio gets its top drawable from Util.changeBtnTop with a pixel size from dimens.
        // The workbench radio uses tab_bar_center_size and the other four share
        // tab_bar_table_size.
        Drawable drawableTop = Util.changeBtnTop(message,getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size));
        message.setCompoundDrawables(null,drawableTop,null,null);
        drawableTop = Util.changeBtnTop(rbSyn,getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size));
        rbSyn.setCompoundDrawables(null,drawableTop,null,null);
        drawableTop = Util.changeBtnTop(workbrnch,getResources().getDimensionPixelSize(R.dimen.tab_bar_center_size));
        workbrnch.setCompoundDrawables(null,drawableTop,null,null);
        drawableTop = Util.changeBtnTop(addressBook,getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size));
        addressBook.setCompoundDrawables(null,drawableTop,null,null);
        drawableTop = Util.changeBtnTop(mine,getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size));
        mine.setCompoundDrawables(null,drawableTop,null,null);

        // A choice is saved at once without confirmation, and the popup stays open. For example,
        // tapping the workbench radio stores "2", so the next initControl shows that tab's label.
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance().put("homepage_choosedtab", "0");
                mTvHomeSetting.setText("消息");
            }
        });

        rbSyn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance().put("homepage_choosedtab", "1");
                mTvHomeSetting.setText("协同");
            }
        });

        workbrnch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance().put("homepage_choosedtab", "2");
                mTvHomeSetting.setText("工作台");
            }
        });

        addressBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance().put("homepage_choosedtab", "3");
                mTvHomeSetting.setText("通讯录");
            }
        });

        mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance().put("homepage_choosedtab", "4");
                mTvHomeSetting.setText("我的");
            }
        });

        // The preference is read again to pre-check the current choice. Unknown values check
        // rbSyn, which matches initControl's fallback label.
        String choosedTab = SPUtils.getInstance().getString("homepage_choosedtab", "1");

        switch (choosedTab){
            case "0":{
                message.setChecked(true);
            }break;
            case "1":{
                rbSyn.setChecked(true);
            }break;
            case "2":{
                workbrnch.setChecked(true);
            }break;
            case "3":{
                addressBook.setChecked(true);
            }break;
            case "4":{
                mine.setChecked(true);
            }break;
            default:{
                rbSyn.setChecked(true);
            }break;
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Clicks on these four ids arrive here through the ViewBinding class, which wraps them in
     * debouncing listeners.
     */
    @OnClick({R.id.ll_home_setting, R.id.clear_cache, R.id.ll_logout,R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.toolbar_lefttitle:{
                finish();
            }break;
            case R.id.ll_home_setting:{
                showHomePageChooseDialog();
            }break;
            case R.id.clear_cache:{
                // Internal cache, external cache and the internal files directory are emptied in
                // turn before the toast.
                CleanUtils.cleanInternalCache();
                CleanUtils.cleanExternalCache();
                CleanUtils.cleanInternalFiles();
                ToastUtils.showLong("缓存已清除");
            }break;
            case R.id.ll_logout:{
                showDialog();
            }break;
        }
    }

    /**
     * Shows the dialog only if it is not already showing, so repeated calls don't stack dialogs.
     */
    public void showProgress(){
        if(mProgress!=null){
            if(!mProgress.isShowing())
                mProgress.show();
        }
    }

    /**
     * Dismisses only a showing dialog, so the failure and response paths can both call it safely.
     */
    public void dismissProgress(){
        if(mProgress!=null){
            if(mProgress.isShowing()){
                mProgress.dismiss();
            }
        }
    }
}

/*
 * Runs a settings screen with three actions, each opened from onViewClicked as a full-screen
 * PopupWindow: choosing which tab the home page starts on, clearing caches and stored credentials,
 * and logging out. The home-tab choice is stored in SPUtils under "homepage_choosedtab" as a
 * string index "0" to "4", with "1" as the default. initControl reads it once to label
 * mTvHomeSetting, and the radio buttons in the chooser both write it and update that label. Each
 * dialog method inflates a fresh layout and replaces its PopupWindow field on every call. Its
 * dismiss listeners read that field when clicked, so they act on the most recently created window.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.loging_gesture.LoginActivity;
import com.rallerel.oa.ui.module.announcement.AttachmentListBean;
import com.rallerel.oa.utils.PassWordHelp;
import com.rallerel.oa.utils.Util;
import com.oa.base.MgToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.litepal.LitePal;

public class YouSettingActivity extends BaseActivity {


    @BindView(R.id.tv_home_setting)
    TextView mTvHomeSetting;
    @BindView(R.id.ll_home_setting)
    LinearLayout mLlHomeSetting;
    @BindView(R.id.clear_cache)
    LinearLayout mClearCache;
    @BindView(R.id.ll_logout)
    LinearLayout mLlLogout;
    @BindView(R.id.anchor)
    View anchor;
    /**
     * One window per dialog; each is reassigned whenever its dialog opens and is read by that
     * dialog's click listeners to dismiss it.
     */
    private PopupWindow mSortPopupWindow;
    private PopupWindow mClearPopupWindow;
    private PopupWindow mHomeSetPopupWindow;
    /**
     * Root views inflated for the three popups, kept so their child views can be looked up after
     * the window is built.
     */
    private FrameLayout mSortView;
    private FrameLayout mClearFl;
    private RelativeLayout mHomeSetView;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.you_setting_layout;
    }

    @Override
    protected void initView() {

        getLocalData();
        initControl();
        getNetData();
    }

    @Override
    protected String setTitle() {

        return "设置中心";
    }

    /**
     * Turns the stored tab index into its label for mTvHomeSetting. A missing key yields "1", and
     * any value outside "0" to "4" falls to the same label as "1", matching the default radio
     * button in showHomePageChooseDialog. Example: a stored "3" gives the contacts label.
     */
    private void initControl() {
        String choosedTab = SPUtils.getInstance().getString("homepage_choosedtab","1");
        switch (choosedTab) {

            case "0":
                choosedTab = "消息";
                break;
            case "1":
                choosedTab = "协同";
                break;
            case "2":
                choosedTab = "工作台";
                break;
            case "3":
                choosedTab = "通讯录";
                break;
            case "4":
                choosedTab = "我的";
                break;
            default:
                choosedTab = "协同";
                break;
        }
        mTvHomeSetting.setText(choosedTab);

    }

    /**
     * Builds the logout confirmation. The popup fills the screen (MATCH_PARENT both ways) below
     * anchor, so view_blank covers the area around the dialog box and a tap there dismisses it, as
     * cancel does. The window is created focusable, so it takes input while shown.
     */
    private void showDialog() {
        mSortView = (FrameLayout) LayoutInflater.from(YouSettingActivity.this).inflate(R.layout.ppwindow_centerdialog_layout, mFraLayoutHeadView, false);
        View blank = mSortView.findViewById(R.id.view_blank);
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        // The listeners set above and below read mSortPopupWindow when clicked, not when they are
        // set, so assigning it here before any click is enough.
        mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        final TextView ensure = mSortView.findViewById(R.id.tv_ensure);
        final TextView cancel = mSortView.findViewById(R.id.tv_cancel);
        TextView tvTitle = mSortView.findViewById(R.id.tv_title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        tvTitle.setText("确定要退出登录吗");
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout does not wait for the server: the request is posted, and navigation to
                // the login screen follows right away in this same click. The callbacks only log a
                // failure or close the response body, which releases the connection.
                showProgress();
                final Map<String, String> params = new HashMap<>();
                Util.addTestParam(params);
                OkHttpUtil.post(Util.getHost() + "/api/login/logOut", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                    }
                });

                if (mSortPopupWindow != null) {
                    mSortPopupWindow.dismiss();
                }
                Intent intent = new Intent();
                intent.setClass(YouSettingActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so back
                // cannot return to this screen or anything behind it after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Stored before startActivity, so the flag is already false by the time the next
                // screen can read it.
                SPUtils.getInstance().put("loginsucucess", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Uses the same full-screen popup layout and dismiss behaviour as showDialog, with its own
     * window field, titled as a confirmation to clear caches and the login password.
     */
    private void showClearDialog() {
        mClearFl = (FrameLayout) LayoutInflater.from(YouSettingActivity.this).inflate(R.layout.ppwindow_centerdialog_layout, mFraLayoutHeadView, false);
        View blank = mClearFl.findViewById(R.id.view_blank);
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClearPopupWindow.dismiss();
            }
        });
        mClearPopupWindow = new PopupWindow(mClearFl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mClearPopupWindow.showAsDropDown(anchor, 0, 0);
        final TextView ensure = mClearFl.findViewById(R.id.tv_ensure);
        final TextView cancel = mClearFl.findViewById(R.id.tv_cancel);
        TextView tvTitle = mClearFl.findViewById(R.id.tv_title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClearPopupWindow.dismiss();
            }
        });
        tvTitle.setText("确定要清除所有缓存和登录密码吗？");
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm wipes, in order: the app's internal and external cache dirs, the three
                // SPUtils entries whose keys come from PassWordHelp (user name, password and save
                // flag), every AttachmentListBean row in the LitePal database, and the files under
                // Constants.FILEPATH. Other SPUtils keys, such as "homepage_choosedtab", are left
                // as they are.
                CleanUtils.cleanInternalCache();
                CleanUtils.cleanExternalCache();
                SPUtils.getInstance().remove(PassWordHelp.getUserNameKey());
                SPUtils.getInstance().remove(PassWordHelp.getPassWordKey());
                SPUtils.getInstance().remove(PassWordHelp.getSaveKey());
                LitePal.deleteAll(AttachmentListBean.class);
                CleanUtils.cleanCustomDir(Constants.FILEPATH);
                MgToastUtil.showText("缓存已清除");
                mClearPopupWindow.dismiss();
            }
        });
    }

    /**
     * Shows the home-tab chooser as a full-screen popup dropped below mFraLayoutHeadView rather
     * than anchor. Picking a radio button saves its index and relabels mTvHomeSetting at once; the
     * popup stays open until view_blank is tapped.
     */
    private void showHomePageChooseDialog(){

        mHomeSetView = (RelativeLayout) LayoutInflater.from(YouSettingActivity.this).inflate(R.layout.ppwindow_topdialog_layout, mFraLayoutHeadView, false);
        View blank = mHomeSetView.findViewById(R.id.view_blank);
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeSetPopupWindow.dismiss();
            }
        });
        mHomeSetPopupWindow = new PopupWindow(mHomeSetView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mHomeSetPopupWindow.showAsDropDown(mFraLayoutHeadView, 0, 0);
        final RadioButton rbMessage = (RadioButton) mHomeSetView.findViewById(R.id.rb_message);
        final RadioButton rbSyn = (RadioButton) mHomeSetView.findViewById(R.id.rb_synericon);
        final RadioButton rbWorkBench = (RadioButton) mHomeSetView.findViewById(R.id.rb_workbench);
        final RadioButton rbAddress = (RadioButton) mHomeSetView.findViewById(R.id.rb_addressbook);
        final RadioButton rbMine = (RadioButton) mHomeSetView.findViewById(R.id.rb_you);

        // Each tab icon is resized through Util.changeBtnTop: the workbench button uses
        // tab_bar_center_size and the rest use tab_bar_table_size. setCompoundDrawables draws each
        // drawable at its current bounds, so the final size depends on what changeBtnTop returns.
        Drawable top = Util.changeBtnTop(rbMessage, getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size));
        Drawable top1 = Util.changeBtnTop(rbSyn, getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size));
        Drawable top2 = Util.changeBtnTop(rbWorkBench, getResources().getDimensionPixelSize(R.dimen.tab_bar_center_size));
        Drawable top3 = Util.changeBtnTop(rbAddress, getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size));
        Drawable top4 = Util.changeBtnTop(rbMine, getResources().getDimensionPixelSize(R.dimen.tab_bar_table_size));
        rbMessage.setCompoundDrawables(null, top, null, null);
        rbSyn.setCompoundDrawables(null, top1, null, null);
        rbWorkBench.setCompoundDrawables(null, top2, null, null);
        rbAddress.setCompoundDrawables(null, top3, null, null);
        rbMine.setCompoundDrawables(null, top4, null, null);
        // Click listeners, not check-change listeners, do the saving, so the setChecked calls
        // further down only mark the current choice and write nothing back.
        rbMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               SPUtils.getInstance().put("homepage_choosedtab","0");
               mTvHomeSetting.setText("消息");
            }
        });
        rbSyn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance().put("homepage_choosedtab","1");
                mTvHomeSetting.setText("协同");
            }
        });
        rbWorkBench.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance().put("homepage_choosedtab","2");
                mTvHomeSetting.setText("工作台");
            }
        });
        rbAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance().put("homepage_choosedtab","3");
                mTvHomeSetting.setText("通讯录");
            }
        });
        rbMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.getInstance().put("homepage_choosedtab","4");
                mTvHomeSetting.setText("我的");
            }
        });

        // Marks the stored choice. The string is first mapped to an index, with -1 for anything
        // else; both -1 and index 1 check rbSyn, the same fallback initControl uses for its label.
        // Example: a stored "7" leaves choosedIndex at -1 and checks rbSyn.
        String choosedTab = SPUtils.getInstance().getString("homepage_choosedtab","1");
        int choosedIndex= -1;
        switch (choosedTab) {
            case "0":
                choosedIndex = 0;
                break;
            case "1":
                choosedIndex = 1;
                break;
            case "2":
                choosedIndex = 2;
                break;
            case "3":
                choosedIndex = 3;
                break;
            case "4":
                choosedIndex = 4;
                break;
            default:
                break;
        }
        switch (choosedIndex) {
            case 0:
                rbMessage.setChecked(true);
                break;
            case 1:
                rbSyn.setChecked(true);
                break;
            case 2:
                rbWorkBench.setChecked(true);
                break;
            case 3:
                rbAddress.setChecked(true);
                break;
            case 4:
                rbMine.setChecked(true);
                break;
            default:
                rbSyn.setChecked(true);
                break;
        }


    }

    private void getNetData() {

    }

    private void getLocalData() {

    }


    /**
     * ButterKnife routes clicks on the three rows here by view id; each case opens its popup.
     */
    @OnClick({R.id.ll_home_setting,  R.id.clear_cache, R.id.ll_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_setting:
                showHomePageChooseDialog();
                break;
           
            
            case R.id.clear_cache:
                showClearDialog();
                break;

            case R.id.ll_logout:
                showDialog();
                break;
            default:
                break;
        }
    }

}

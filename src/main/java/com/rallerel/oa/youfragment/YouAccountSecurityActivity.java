/*
 * Account security screen whose gesture-password switch is backed by a per-account flag in
 * SPUtils, stored under the login account followed by "issignopen" (account "a01" gives key
 * "a01issignopen"). onResume sets the switch from that flag, and switching it off writes false at
 * once. Switching it on opens a full-screen popup that asks for the login password. It starts
 * DrawSignPasswordActivity only when the SHA-1 string of the entry equals the stored
 * "loginpassward" value. This class only writes false to the flag, so after the popup the switch
 * shows whatever the flag holds at the next onResume.
 */
package com.rallerel.oa.youfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.BaseActivity;
import com.rallerel.oa.R;
import com.rallerel.oa.loging_gesture.DrawSignPasswordActivity;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.synergy.ForgetPasswardHintDialog;

public class YouAccountSecurityActivity extends BaseActivity {
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.switch_gesture_passward)
    Switch mSwitchGesturePassward;
    @BindView(R.id.account_manage)
    LinearLayout mAccountManage;
    @BindView(R.id.ll_change_passward)
    LinearLayout mLlChangePassward;
    @BindView(R.id.anchor)
    View anchor;

    private FrameLayout mSortView;
    private PopupWindow mSortPopupWindow;
    private CusProgress mProgress;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.you_account_security_layout);
        // Binding must come before initControl, which attaches a listener to the bound switch.
        ButterKnife.bind(this);
        getLocalData();//获取承载页面的数据
        initControl();//初始化页面控件
        getNetData();//获取网络数据
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);

        // Read once here; with no stored account the key falls back to plain "issignopen".
        final String keyAccount = SPUtils.getInstance().getString("loginaccount","");

        // A click listener, unlike a checked-change listener, does not fire for the setChecked
        // calls in onResume and the popup, so only user taps reach it; isChecked already holds the
        // new state.
        mSwitchGesturePassward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSwitchGesturePassward.isChecked()){
                    String keyPassward = SPUtils.getInstance().getString(keyAccount+"signpassward","");
                    // The flag is not written on this path; the switch stays on while the popup is
                    // open.
                    showDialog();
                } else {
                    SPUtils.getInstance().put(keyAccount+"issignopen",false);
                }

            }
        });
    }

    private void showDialog() {
        final String keyAccount = SPUtils.getInstance().getString("loginaccount","");
        // mToolbarMe is passed only to size the inflated root; attachToRoot is false and the popup
        // holds the view.
        mSortView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_center_signopen_layout, mToolbarMe, false);
        // Tapping the blank area counts as a refusal: the popup closes, the switch goes off and
        // false is stored.
        mSortView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSortPopupWindow.dismiss();
                mSwitchGesturePassward.setChecked(false);
                SPUtils.getInstance().put(keyAccount+"issignopen",false);
            }
        });
        mSortPopupWindow = new PopupWindow(mSortView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        final TextView tvEnsure = mSortView.findViewById(R.id.tv_ensure);
        final TextView tvCancel = mSortView.findViewById(R.id.tv_cancel);
        final EditText tv_title = mSortView.findViewById(R.id.et_title);
        // Cancel turns the switch off but, unlike the blank area, leaves the stored flag as it is.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
                mSwitchGesturePassward.setChecked(false);
            }
        });

        final String keyPassward = SPUtils.getInstance().getString("loginpassward","");
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = tv_title.getText().toString().trim();
                // The input is hashed before comparing, so the stored value must be in the same
                // SHA-1 string form; an empty entry is hashed too rather than rejected.
                String entryPwd = EncryptUtils.encryptSHA1ToString(password.trim());

                if(keyPassward.equals(entryPwd)){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.setClass(YouAccountSecurityActivity.this, DrawSignPasswordActivity.class);
                    startActivity(intent);
                    mSortPopupWindow.dismiss();
                } else {
                    // On a wrong password the popup stays open for another try.
                    ToastUtils.showShort("密码错误");
                }
            }
        });

    }

    @Override
    protected void onResume() {
        final String keyAccount = SPUtils.getInstance().getString("loginaccount","");
        // Reloaded on each resume so the switch matches the stored flag, for example after a
        // cancelled popup left it off.
        mSwitchGesturePassward.setChecked(SPUtils.getInstance().getBoolean(keyAccount+"issignopen",false));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.account_manage, R.id.ll_change_passward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.account_manage:
                break;
            case R.id.ll_change_passward:
                // No password change happens here; the dialog only tells the user to change it on
                // the computer's login page.
                ForgetPasswardHintDialog dialog=new ForgetPasswardHintDialog(mContext);
                dialog.show();
                dialog.setTvTitle("请到电脑端的登录页面修改密码");
                break;
            default:
        }
    }

    private void getLocalData() {

    }

    private void getNetData() {

    }

    private void toNextPage() {

    }


}

/*
 * Gesture-unlock screen. The user draws a pattern on a Lock9View, and its node labels are joined
 * into a digit string. That string is compared with the pattern stored under the saved account
 * name plus "signpassward". A match clears "firststartapp", opens HomeActivity and finishes, while
 * a mismatch only shows a hint. The forgot-password text opens a popup that checks the login
 * password against the SHA-1 value under "loginpassward", and a match opens
 * DrawSignPasswordActivity.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.homepage.HomeActivity;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.takwolf.android.lock9.Lock9View;

public class SignLoginActivity extends BaseLifeActivity {
    @BindView(R.id.tv_profile_name)
    TextView mTvHint;
    @BindView(R.id.lock_9_view)
    Lock9View mLock9View;
    @BindView(R.id.draweeview_profile)
    ImageView mDraweeviewProfile;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.anchor)
    LinearLayout anchor;
    /**
     * A new popup is created on each showDialog call. Its blank area and cancel button both
     * dismiss it.
     */
    private PopupWindow mSortPopupWindow;
    /**
     * Root of the popup's inflated layout.
     */
    private FrameLayout mSortView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_login_layout);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void initControl() {
        mLock9View.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onNodeConnected(@NonNull int[] ints) {
                // Live hint while drawing: with 4 nodes joined it asks for 2 more, and from 6 on
                // it is cleared. The count is only a hint and is not checked when the gesture
                // finishes.
                int count = ints.length;
                if (count < 6) {
                    mTvHint.setText("至少输入" + (6 - count) + "个点");
                } else {
                    mTvHint.setText("");
                }
            }

            @Override
            public void onGestureFinished(@NonNull int[] ints) {
                // Example: nodes 1, 5 and 9 give "159". Labels are appended with no separator.
                StringBuilder builder = new StringBuilder();
                for (int label : ints) {
                    builder.append(label);
                }
                // Both lookups default to an empty string. With no account saved the key is just
                // "signpassward", and an empty stored pattern matches only an empty label string.
                String account = SPUtils.getInstance().getString("loginaccount", "");
                String hasSavePassward = SPUtils.getInstance().getString(account + "signpassward", "");//手势密码按账号分别保存
                if (hasSavePassward.equals(builder.toString())) {
                    SPUtils.getInstance().put("firststartapp", false);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    LogUtils.d("999999", "55555");
                    intent.setClass(SignLoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // Finishing removes the lock screen from the back stack, so Back from
                    // HomeActivity does not return here.
                    finish();

                } else {
                    mTvHint.setText("密码错误");
                }
            }
        });
    }

    private void showDialog() {

        // anchor supplies only layout parameters. attachToRoot is false because the PopupWindow
        // hosts the view.
        mSortView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_center_signopen_layout, anchor, false);
        mSortView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        // The popup is full size and focusable, so the EditText inside it can take keyboard input.
        mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        TextView tvEnsure = (TextView) mSortView.findViewById(R.id.tv_ensure);
        TextView tvCancel = (TextView) mSortView.findViewById(R.id.tv_cancel);
        EditText tvTitle = (EditText) mSortView.findViewById(R.id.et_title);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        // The stored login password is read once, when the popup opens. The typed text is trimmed
        // and hashed with SHA-1 before comparing, so the stored value must have been produced the
        // same way.
        String passworld = SPUtils.getInstance().getString("loginpassward", "");
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = tvTitle.getText().toString().trim();

                if (passworld.equals(EncryptUtils.encryptSHA1ToString(input))) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.setClass(SignLoginActivity.this, DrawSignPasswordActivity.class);
                    startActivity(intent);
                    // Only the popup closes and this activity stays, so after drawing a new
                    // pattern the user comes back here to unlock.
                    mSortPopupWindow.dismiss();
                } else {
                    MgToastUtil.showText("密码错误");
                }
            }
        });
    }

    private void getLocalData() {

    }

    private void getNetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.draweeview_profile, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.draweeview_profile:
                break;
            case R.id.tv_forget_password:
                // The popup is shown first, then a toast prompts for the login password.
                showDialog();
                MgToastUtil.showText("请输入登陆密码");
                break;
        }
    }

    private void toNextPage() {

    }

    @Override
    public void onBackPressed() {
        // Back shows a prompt but still runs the default handling, which finishes the activity.
        MgToastUtil.showText("请输入手势密码");
        super.onBackPressed();
    }
}

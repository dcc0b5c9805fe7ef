/*
 * Gesture-unlock screen. initControl registers a Lock9View callback. While the user draws, it
 * shows how many more nodes are needed to reach six. When drawing ends, it joins the node values
 * into a string and compares it with the gesture stored for the logged-in account; a match opens
 * HomeActivity and finishes this screen. The forgot-password link opens a full-screen popup where
 * the typed login password is SHA-1 hashed and compared with the stored "loginpassward"; a match
 * opens DrawSignPasswordActivity.
 */
package com.rallerel.oa.loging_gesture;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.other.CusProgress;
import com.takwolf.android.lock9.Lock9View;

public class SignLoginActivity extends AppCompatActivity {

    /**
     * Despite its id, this text view shows the node-count and wrong-password hints.
     */
    @BindView(R.id.tv_profile_name)
    TextView mTvHint;
    @BindView(R.id.lock_9_view)
    Lock9View mLock9View;
    @BindView(R.id.draweeview_profile)
    SimpleDraweeView mDraweeviewProfile;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.anchor)
    LinearLayout anchor;  //popwindow的锚点view（加载到的点位view）

    private CusProgress mProgress;
    private Handler mHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_login_layout);
        ButterKnife.bind(this);

        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);

        mLock9View.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onNodeConnected(@NonNull int[] nodes) {
                // Example: 4 nodes connected gives the hint "至少输入2个点"; 6 or more clears it.
                int length = nodes.length;
                if (length < 6){
                    mTvHint.setText("至少输入"+(6 - length )+"个点");
                }else{
                    mTvHint.setText("");
                }

            }
            @Override
            public void onGestureFinished(@NonNull int[] nodes) {
                // Values are joined with no separator, so nodes [1,2,3,6,9] become "12369".
                StringBuilder stringBuilder = new StringBuilder();
                for (int node : nodes) {
                    stringBuilder.append(node);
                }
                // Each account has its own stored gesture, under the account name followed by
                // "signpassward"; both reads default to "".
                String loginaccount = SPUtils.getInstance().getString("loginaccount", "");
                String signPassword = SPUtils.getInstance().getString(loginaccount + "signpassward", "");
                // The six-node hint is advisory only; every finished gesture is compared, whatever
                // its length.
                if(signPassword.equals(stringBuilder.toString())){

                    // Cleared before leaving, on a correct gesture only.
                    SPUtils.getInstance().put("firststartapp",false);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.setClass(SignLoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                    // Finishing removes the unlock screen, so back from HomeActivity does not
                    // return here.
                    finish();
                }else{
                    mTvHint.setText("密码错误");
                }
            }
        });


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
                showDialog();
                ToastUtils.showShort("请输入登陆密码");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The toast shows but super still runs, so back closes the screen.
        ToastUtils.showShort("请输入手势密码");
        super.onBackPressed();
    }



    private void showDialog() {
        /**
         * 显示popwindow组合窗体
         */
        mSortView = (FrameLayout) LayoutInflater.from(SignLoginActivity.this).inflate(R.layout.ppwindow_center_signopen_layout, anchor, false);
        View blank = mSortView.findViewById(R.id.view_blank);
        //设置view点击事件
        blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭popupwindow界面
                mSortPopupWindow.dismiss();
            }
        });
        //创建popwindow
        mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //popwindow自定义显示在那个控件之下
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);


        final TextView ensurView = (TextView) mSortView.findViewById(R.id.tv_ensure);
        TextView cancelView = (TextView) mSortView.findViewById(R.id.tv_cancel);
        final EditText tvTitle = (EditText) mSortView.findViewById(R.id.et_title);

        cancelView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                mSortPopupWindow.dismiss();
            }
        });


        // Read once when the popup opens. The typed text's SHA-1 string must equal it exactly,
        // letter case included.
        final String loginpassward = SPUtils.getInstance().getString("loginpassward", "");
        ensurView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Trimmed, so leading or trailing spaces are never part of the password.
                String password = tvTitle.getText().toString().trim();

                String entryPwd = EncryptUtils.encryptSHA1ToString(password);

                if(loginpassward.equals(entryPwd)){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.setClass(SignLoginActivity.this, DrawSignPasswordActivity.class);
                    startActivity(intent);
                    // Unlike a correct gesture, this path does not finish the activity; it stays
                    // under DrawSignPasswordActivity.
                    mSortPopupWindow.dismiss();
                }else{
                    ToastUtils.showShort("密码错误");
                }
            }
        });

    }

    private void toNextPage() {
    }

    /**
     * Reassigned on every showDialog call, so the dismiss handlers close the popup opened last.
     */
    private PopupWindow mSortPopupWindow;
    private FrameLayout mSortView;
}

/*
 * A screen where the user draws a nine-point unlock pattern and saves it as their gesture
 * password. A launch extra decides whether a skip action is offered. Every gesture of six or more
 * nodes is stored, with the pattern-enabled flag, under preference keys prefixed by the saved
 * login account, and the user is then sent to the main screen.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.common.CommonRecyclerViewHolder;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.utils.Util;
import com.oa.base.MgToastUtil;
import com.takwolf.android.lock9.Lock9View;

public class DrawSignPasswordActivity extends CommonRecyclerViewHolder.BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView mTvPass;
    @BindView(R.id.tv_password_hint)
    TextView mTvHint;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.lock_9_view)
    Lock9View mLock9View;

    /**
     * Read from the "isfromlogin" extra; it defaults to false when that key is absent.
     */
    private boolean mIsfromlogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_signpassword_layout);
        ButterKnife.bind(this);
        getLocalData();

        initControl();
        getNetData();
    }

    /**
     * 从本地获取数据
     */
    private void getLocalData() {

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getExtras returns null when the launching intent has no extras, so callers must always
        // pass a bundle.
        mIsfromlogin = extras.getBoolean("isfromlogin",false);
    }

    private void initControl() {

        // The skip title is only made visible here, when the screen was opened from login.
        if(mIsfromlogin){
            mTvPass.setVisibility(View.VISIBLE);
        }
        mLock9View.setGestureCallback(new Lock9View.GestureCallback() {
            @Override
            public void onNodeConnected(@NonNull int[] ints) {
                // While the user draws, the hint shows how many more points are needed: for
                // example, 4 connected nodes gives 6 - 4 = 2 more.
                int length = ints.length;
                if (length <6){
                    mTvHint.setText("至少输入" + (6 - length) +"个点");
                }
                else{
                    mTvHint.setText("");
                }

            }

            @Override
            public void onGestureFinished(@NonNull int[] ints) {
                // The node codes are joined into one string with no separator, and that string is
                // both the stored password and the value checked for length.
                StringBuilder sb = new StringBuilder();
                for (int code : ints) sb.append(code);

                // The check counts characters, so it equals the node count only while every code
                // is a single digit.
                if(sb.length()  < 6){
                    MgToastUtil.showText("至少连接6个点");
                    mTvHint.setText("绘制解锁图案");;
                    return;
                }


                // Prefixing the keys with the stored login account keeps a separate pattern and
                // on/off flag for each account.
                String loginaccount = SPUtils.getInstance().getString("loginaccount","");
                SPUtils.getInstance().put(loginaccount + "signpassward", sb.toString());
                SPUtils.getInstance().put(loginaccount + "issignopen", true);
                MgToastUtil.showText("手势密码设置成功");
                mTvHint.setText("绘制成功");
                // The screen finishes after going to the main screen, so Back does not return to
                // the drawing step.
                Util.gotoMain(DrawSignPasswordActivity.this);
                finish();
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({ R.id.toolbar_lefttitle, R.id.toolbar_right_title,R.id.tv_password_hint})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_lefttitle) {
            finish();
        } else if (id == R.id.toolbar_right_title) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            LogUtils.d("999999", "333333");
            intent.setClass(mContext, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void toNextPage() {


    }

    private void getNetData() {

    }

    private void showDialog() {
    }
}

/*
 * Shows the About screen: the installed version name, a support email, and a hint when a newer
 * version exists. onCreate binds the views, then initControl creates the main-thread Handler and
 * shows the version, then getNetData posts an upgrade check. The response sets isUpgrade and
 * mUpgradeBean. Tapping the version row then either opens an update dialog or shows a
 * no-new-version toast. Accepting in the dialog shows the release notes and opens the download
 * link in a viewing app.
 */
package com.rallerel.oa.youfragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.rallerel.oa.synergy.NewUpdateDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class YouAboutActivity extends AppCompatActivity {

    private CusProgress mProgress;
    private Handler mHandler;

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.draweeview_profile)
    SimpleDraweeView mDraweeviewProfile;
    @BindView(R.id.ll_check_version)
    LinearLayout mLlCheckVersion;
    @BindView(R.id.ll_reback)
    LinearLayout mLlReback;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    /**
     * Stays false until a response with a nonzero upgrade flag arrives, so a tap made before then
     * shows the no-update toast.
     */
    boolean isUpgrade = false;
    private NewUpdateDialog mUpdateDialog;
    /**
     * Set from the network callback, and read on the main thread when the dialog is shown or
     * accepted.
     */
    private UpgradeEntity.UpgradeBean mUpgradeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.you_about_layout);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);
        // Prefixing "" turns the result into a String; a null name is shown as the text "null".
        mTvNum.setText("" + AppUtils.getAppVersionName());
    }

    /**
     * Must run after initControl, because the response handler posts through mHandler.
     */
    private void getNetData() {
        HashMap map = new HashMap<>();
        Util.addTestParam(map);
        OkHttpUtil.post(Util.getHost() + "/api/system/checkUpgrade", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-200 code shows a toast and stops here.
                if (response.code() != 200) {
                    ToastUtils.showLong("请求失败");
                    response.close();
                    return;
                }
                String responseString = response.body().string();
                // When processNetLog returns false, the body is not parsed.
                if (!Util.processNetLog(responseString, YouAboutActivity.this)) return;
                final UpgradeEntity upgradeEntity = MGson.newGson().fromJson(responseString, UpgradeEntity.class);
                mUpgradeBean = upgradeEntity.getData();
                final String versionNumber = AppUtils.getAppVersionName();

                // View and flag changes go through mHandler, which was made on the main thread, so
                // they run there and not on the callback's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null email is shown as "null", from the same string prefix.
                        tvEmail.setText("" + upgradeEntity.getIt_email());
                        if (upgradeEntity.getIs_upgrade() == 0) {
                            // INVISIBLE keeps the hint's space in the layout, so the page does not
                            // shift when the hint appears.
                            tvTip.setVisibility(View.INVISIBLE);
                            isUpgrade = false;
                        } else {
                            isUpgrade = true;
                            tvTip.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    private void getLocalData() {
    }

    private void showDialog() {
    }

    private void toNextPage() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.ll_check_version, R.id.ll_reback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.ll_check_version:
                if (isUpgrade) {
                    showUpdateDialog();
                } else {
                    // The toast reads "no new version for now".
                    ToastUtils.showShort("暂时没有新版本");
                }
                break;
            case R.id.ll_reback:
                break;
        }
    }

    private void showUpdateDialog() {
        if (isUpgrade && mUpgradeBean != null) {
            // The dialog is made once and reused on later taps.
            if (mUpdateDialog == null) {
                mUpdateDialog = new NewUpdateDialog(this);
            }
            if (!mUpdateDialog.isShowing())
                mUpdateDialog.show();
            // The listener is set again on each call, replacing the earlier one.
            mUpdateDialog.setItemClikListener(new NewUpdateDialog.OnItemClikListener() {
                @Override
                public void onItemCancel(String clickID) {
                }

                @Override
                public void onItemDelay(String clickID) {
                }

                @Override
                public void onItemEnsure(String clickID) {
                    String url = mUpgradeBean.getUrl();
                    ToastUtils.showShort(mUpgradeBean.getDescr());
                    // Only a string that RegexUtils accepts as a URL is opened; otherwise only the
                    // description toast appears.
                    if (RegexUtils.isURL(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
            });
            // Content and title are set after show, so they update the dialog already on screen.
            mUpdateDialog.setTvContent(mUpgradeBean.getDescr());
            mUpdateDialog.setTvTitle(mUpgradeBean.getVersion());
        }
    }
}

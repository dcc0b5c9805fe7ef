/*
 * Shows an About screen with the app's version name, then posts to the checkUpgrade endpoint to
 * learn the support email and whether an upgrade exists. The parsed response sets two pieces of
 * state. mUpgradeBean is assigned inside the network callback, and isUpgrade and the tip
 * visibility are set in a runnable posted through mHandler. A tap on the check-version row reads
 * that state: it either opens a reused NewUpdateDialog filled from the bean or shows a toast
 * saying there is no new version. Confirming the dialog opens the bean's URL in the default
 * browser, but only when the URL passes a URL regex check.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.module.synergy.NewUpdateDialog;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.MgToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class YouAboutActivity extends BaseActivity {

  @BindView(R.id.draweeview_profile)
  ImageView mDraweeviewProfile;
  @BindView(R.id.tv_num)
  TextView mTvNum;
  @BindView(R.id.ll_check_version)
  LinearLayout mLlCheckVersion;
  @BindView(R.id.ll_reback)
  LinearLayout mLlReback;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  @BindView(R.id.tv_email)
  TextView tvEmail;

  private NewUpdateDialog mUpdateDialog;

  /**
   * Stays false until a response reports a nonzero is_upgrade. A failed or still pending request
   * therefore leaves the check-version row showing the no-update toast.
   */
  boolean isUpgrade = false;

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
    return R.layout.you_about_layout;
  }

  private void initControl() {
    // Prefixing an empty string makes the version name a String. A null value would appear as the
    // text null.
    mTvNum.setText("" + AppUtils.getAppVersionName());

  }

  @Override
  protected void initView() {
    initControl();
    // The version text is filled first so it shows even if the request fails.
    getNetData();
  }

  private void getNetData() {
    HashMap map = new HashMap<>();
    Util.addTestParam(map);
    OkHttpUtil.post(Util.getHost() + "/api/system/checkUpgrade", map, new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Util.logNetError(e);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // A non-200 reply shows a failure toast and closes the body unread. The state keeps its
        // defaults, so no upgrade is offered.
        if (response.code() != 200) {
          MgToastUtil.showText("请求失败");
          response.close();
          return;
        }
        final String json = response.body().string();
        // When Util.processNetLog returns false, the reply is dropped before parsing, and neither
        // the email nor the tip changes.
        if (!Util.processNetLog(json, YouAboutActivity.this)) {
          return;
        }

        final UpgradeEntity upgradeEntity = MGson.newGson().fromJson(json, UpgradeEntity.class);
        // Assigned before the UI runnable is posted. showUpdateDialog needs this bean to be
        // non-null as well as isUpgrade to be true.
        mUpgradeBean = upgradeEntity.getData();
        AppUtils.getAppVersionName();
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            tvEmail.setText("" + upgradeEntity.getIt_email());
            // An is_upgrade of 0 hides the tip with INVISIBLE, which keeps its layout space. Any
            // other value shows the tip and enables the dialog.
            if (upgradeEntity.getIs_upgrade() == 0) {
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

  /**
   * Null until a successful response has been parsed. It supplies the dialog's title, text and
   * download URL.
   */
  private UpgradeEntity.UpgradeBean mUpgradeBean;

  @Override
  protected String setTitle() {
    return "关于";
  }

  @OnClick({ R.id.ll_check_version, R.id.ll_reback })
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.ll_check_version:
      //点击检查更新
      if (isUpgrade) {
        showUpdateDialog();
      } else {
        MgToastUtil.showText("暂时没有新版本");
      }
      break;
    case R.id.ll_reback:
      break;
    }
  }

  private void showUpdateDialog() {
    if (isUpgrade && mUpgradeBean != null) {
      // The dialog is built once and reused. It is shown only if it is not already on screen.
      if (mUpdateDialog == null) {
        mUpdateDialog = new NewUpdateDialog(this);
      }
      if (!mUpdateDialog.isShowing()) {
        mUpdateDialog.show();
      }
      // The listener, content and title are set again on every call, after show. Each call
      // therefore refreshes them from the current bean.
      mUpdateDialog.setItemClikListener(new NewUpdateDialog.OnItemClikListener() {
        @Override
        public void onItemEnsure(String value) {
          String url = mUpgradeBean.getUrl();
          MgToastUtil.showText(mUpgradeBean.getDescr());
          // A URL that fails RegexUtils.isURL produces only the description toast, and no browser
          // is launched.
          if (RegexUtils.isURL(url)) {
            //用默认的浏览器打开链接
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
          }
        }

        @Override
        public void onItemCancel(String value) {
        }

        @Override
        public void onItemDelay(String value) {
          //推迟更新
        }
      });
      mUpdateDialog.setTvContent(mUpgradeBean.getDescr());
      mUpdateDialog.setTvTitle(mUpgradeBean.getVersion());
    }
  }
}

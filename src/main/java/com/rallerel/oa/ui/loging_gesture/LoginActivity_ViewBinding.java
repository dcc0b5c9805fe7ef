/*
 * Binds LoginActivity's views with ButterKnife. The constructor assigns six fields. Three of them,
 * the settings icon, the login button and the forgot-password text, also get debounced click
 * listeners that all forward to the single onViewClicked method, which must tell them apart by
 * view id. The profile image and both EditTexts are plain bindings. unbind reverses all of this
 * once.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivLoginSettingView;

  private View btLoginLoginView;

  private View tvLoginForgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Roots the lookup at the window's decor view, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredView fails with this description when the id is missing, naming both the field
    // and the click method.
    View view = Utils.findRequiredView(source, R.id.iv_login_setting, "field 'mIvLoginSetting' and method 'onViewClicked'");
    target.mIvLoginSetting = Utils.castView(view, R.id.iv_login_setting, "field 'mIvLoginSetting'", ImageView.class);
    ivLoginSettingView = view;
    // Repeat taps that arrive too quickly are dropped, so the login click is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so they need no stored view reference for unbind.
    target.mIvLoginProfile = Utils.findRequiredViewAsType(source, R.id.iv_login_profile, "field 'mIvLoginProfile'", ImageView.class);
    target.mEtLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'mEtLoginAccount'", EditText.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_login, "field 'mBtLoginLogin' and method 'onViewClicked'");
    target.mBtLoginLogin = Utils.castView(view, R.id.bt_login_login, "field 'mBtLoginLogin'", Button.class);
    btLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword' and method 'onViewClicked'");
    target.mTvLoginForgetPassword = Utils.castView(view, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword'", TextView.class);
    tvLoginForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before the fields, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoginSetting = null;
    target.mIvLoginProfile = null;
    target.mEtLoginAccount = null;
    target.mEtLoginPassword = null;
    target.mBtLoginLogin = null;
    target.mTvLoginForgetPassword = null;

    // Detaching each listener drops its captured reference to the activity.
    ivLoginSettingView.setOnClickListener(null);
    ivLoginSettingView = null;
    btLoginLoginView.setOnClickListener(null);
    btLoginLoginView = null;
    tvLoginForgetPasswordView.setOnClickListener(null);
    tvLoginForgetPasswordView = null;
  }
}

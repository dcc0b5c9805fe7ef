/*
 * Wires a YouFragment's views from a given source view into its fields and sends clicks on six of
 * them to the fragment's single onViewClicked method. The constructor looks up each required id,
 * casts it to the declared widget type and, for clickable views, keeps the view in a private
 * field. unbind later uses those fields to detach the listeners. It also clears the target's
 * fields and may run only once per binding; a second call throws.
 */
package com.rallerel.oa.youfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;

public class YouFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null and treats that null as the already-unbound
   * marker.
   */
  private YouFragment target;

  /**
   * Held only so unbind can remove the click listener from the profile image. The other View
   * fields below do the same for their rows.
   */
  private View draweeviewProfileView;

  private View llPersonalInformationView;

  private View llMyEnterpriseView;

  private View llAccountSecurityView;

  private View llSettingCenterView;

  private View llAboutUsView;

  @UiThread
  public YouFragment_ViewBinding(final YouFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, when the id is absent from source. A
    // layout missing the profile image therefore fails here instead of leaving a null field to be
    // hit later.
    view = Utils.findRequiredView(source, R.id.draweeview_profile, "field 'mDraweeviewProfile' and method 'onViewClicked'");
    target.mDraweeviewProfile = Utils.castView(view, R.id.draweeview_profile, "field 'mDraweeviewProfile'", SimpleDraweeView.class);
    draweeviewProfileView = view;
    // DebouncingOnClickListener ignores further clicks, on any view using it, until a re-enable it
    // posts to the main thread has run, so a rapid double tap reaches onViewClicked once. All six
    // views share that method, so the fragment must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name text gets no listener, so it needs no View field kept for unbind.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_information, "field 'mLlPersonalInformation' and method 'onViewClicked'");
    target.mLlPersonalInformation = Utils.castView(view, R.id.ll_personal_information, "field 'mLlPersonalInformation'", LinearLayout.class);
    llPersonalInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_enterprise, "field 'mLlMyEnterprise' and method 'onViewClicked'");
    target.mLlMyEnterprise = Utils.castView(view, R.id.ll_my_enterprise, "field 'mLlMyEnterprise'", LinearLayout.class);
    llMyEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_security, "field 'mLlAccountSecurity' and method 'onViewClicked'");
    target.mLlAccountSecurity = Utils.castView(view, R.id.ll_account_security, "field 'mLlAccountSecurity'", LinearLayout.class);
    llAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_center, "field 'mLlSettingCenter' and method 'onViewClicked'");
    target.mLlSettingCenter = Utils.castView(view, R.id.ll_setting_center, "field 'mLlSettingCenter'", LinearLayout.class);
    llSettingCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'mLlAboutUs' and method 'onViewClicked'");
    target.mLlAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'mLlAboutUs'", LinearLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views are bound last and also take no listener.
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing the field lets the statements below still reach the
    // fragment after the binding is marked cleared.
    YouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraweeviewProfile = null;
    target.mTvName = null;
    target.mLlPersonalInformation = null;
    target.mLlMyEnterprise = null;
    target.mLlAccountSecurity = null;
    target.mLlSettingCenter = null;
    target.mLlAboutUs = null;
    target.tvWork = null;
    target.tvDepartment = null;

    // Each anonymous listener holds the fragment, so removing them stops views that outlive the
    // binding from keeping it reachable.
    draweeviewProfileView.setOnClickListener(null);
    draweeviewProfileView = null;
    llPersonalInformationView.setOnClickListener(null);
    llPersonalInformationView = null;
    llMyEnterpriseView.setOnClickListener(null);
    llMyEnterpriseView = null;
    llAccountSecurityView.setOnClickListener(null);
    llAccountSecurityView = null;
    llSettingCenterView.setOnClickListener(null);
    llSettingCenterView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
  }
}

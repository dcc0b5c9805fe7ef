/*
 * Connects YouBusinessActivity's fields to views under a root view and sends clicks on the left
 * toolbar title to its no-argument onViewClicked. Every other view is bound as a field only.
 * unbind clears the target first, so a second call throws. It then nulls the eight fields and
 * detaches the one listener through the view kept in a private field.
 */
package com.rallerel.oa.youfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;

public class YouBusinessActivity_ViewBinding implements Unbinder {
  private YouBusinessActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's field is cleared.
   */
  private View view2131231243;

  @UiThread
  public YouBusinessActivity_ViewBinding(YouBusinessActivity target) {
    // Lookups start at the decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouBusinessActivity_ViewBinding(final YouBusinessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    // Each call finds and casts in one step; an id not found or a view of the wrong type makes it
    // throw.
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyAbbrname = Utils.findRequiredViewAsType(source, R.id.tv_company_abbrname, "field 'mTvCompanyAbbrname'", TextView.class);
    target.mTvCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_company_code, "field 'mTvCompanyCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouBusinessActivity target = this.target;
    // Guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mDraweeviewProfile = null;
    target.mTvName = null;
    target.mTvCompanyName = null;
    target.mTvCompanyAbbrname = null;
    target.mTvCompanyCode = null;

    view2131231243.setOnClickListener(null);
    view2131231243 = null;
  }
}

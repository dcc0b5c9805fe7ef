/*
 * Fills YouBusinessActivity's view fields from a root view and makes a click on the toolbar left
 * title call the activity's no-argument onViewClicked. Seven fields get their views by id and
 * type. Only the left title also gets a listener, so it alone is kept here for unbind.
 * Construction must precede unbind, and unbind may run once.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class YouBusinessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks a cleared binding and makes a second
   * unbind throw.
   */
  private YouBusinessActivity target;

  private View toolbarLefttitleView;

  @UiThread
  public YouBusinessActivity_ViewBinding(YouBusinessActivity target) {
    // Searches the decor view, so it finds the views only once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouBusinessActivity_ViewBinding(final YouBusinessActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is missing; castView then
    // throws if the found view is not a TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    // Binding fails if the view with this id cannot be cast to ImageView.
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyAbbrname = Utils.findRequiredViewAsType(source, R.id.tv_company_abbrname, "field 'mTvCompanyAbbrname'", TextView.class);
    target.mTvCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_company_code, "field 'mTvCompanyCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouBusinessActivity target = this.target;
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

    // Removing the listener drops the view's hidden reference to the activity, which the anonymous
    // listener captured.
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
  }
}

/*
 * Connects YouAboutActivity's fields to views in its content. Clicks on the left toolbar title,
 * the check-version row and the reback row go to its onViewClicked(View). The constructor looks up
 * each id under a root view and casts it to the field's type. For the three clickable views, it
 * also keeps the view in a private field and attaches a debouncing listener. unbind reverses this:
 * it drops the target, nulls every bound field and detaches the three listeners through the kept
 * views.
 */
package com.rallerel.oa.youfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oa.R;

public class YouAboutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected and rejected.
   */
  private YouAboutActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the next two fields.
   */
  private View view2131231243;

  private View view2131231018;

  private View view2131231057;

  @UiThread
  public YouAboutActivity_ViewBinding(YouAboutActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set; any
    // required id not found under it makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouAboutActivity_ViewBinding(final YouAboutActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field and the click binding, and the description string names
    // both so a failure message points at each of them.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mDraweeviewProfile = Utils.findRequiredViewAsType(source, R.id.draweeview_profile, "field 'mDraweeviewProfile'", SimpleDraweeView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'mLlCheckVersion' and method 'onViewClicked'");
    target.mLlCheckVersion = Utils.castView(view, R.id.ll_check_version, "field 'mLlCheckVersion'", LinearLayout.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reback, "field 'mLlReback' and method 'onViewClicked'");
    target.mLlReback = Utils.castView(view, R.id.ll_reback, "field 'mLlReback'", LinearLayout.class);
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mDraweeviewProfile = null;
    target.mTvNum = null;
    target.mLlCheckVersion = null;
    target.mLlReback = null;
    target.tvTip = null;
    target.tvEmail = null;

    // Listeners are removed through the kept views because the activity's fields were already
    // cleared above.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}

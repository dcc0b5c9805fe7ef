/*
 * Connects YouAccountSecurityActivity's fields to views under a root view. Clicks on the left
 * toolbar title, the account-management row and the change-password row go to its
 * onViewClicked(View). The gesture switch and the anchor are bound as fields only, and the
 * activity sets up their behaviour itself. unbind clears the target first, so calling it twice
 * throws. It then nulls each field and detaches the three listeners through the views kept in
 * private fields.
 */
package com.rallerel.oa.youfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class YouAccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private YouAccountSecurityActivity target;

  /**
   * Held only for detaching the listener in unbind, like the two fields below.
   */
  private View view2131231243;

  private View view2131230737;

  private View view2131231016;

  @UiThread
  public YouAccountSecurityActivity_ViewBinding(YouAccountSecurityActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run; a required id
    // absent there makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouAccountSecurityActivity_ViewBinding(final YouAccountSecurityActivity target, View source) {
    this.target = target;

    View view;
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
    // Only the field is bound here; the activity attaches its own click listener to the switch.
    target.mSwitchGesturePassward = Utils.findRequiredViewAsType(source, R.id.switch_gesture_passward, "field 'mSwitchGesturePassward'", Switch.class);
    view = Utils.findRequiredView(source, R.id.account_manage, "field 'mAccountManage' and method 'onViewClicked'");
    target.mAccountManage = Utils.castView(view, R.id.account_manage, "field 'mAccountManage'", LinearLayout.class);
    view2131230737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_passward, "field 'mLlChangePassward' and method 'onViewClicked'");
    target.mLlChangePassward = Utils.castView(view, R.id.ll_change_passward, "field 'mLlChangePassward'", LinearLayout.class);
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // anchor is kept as a plain View with no cast; the activity uses it only as the position for
    // showAsDropDown.
    target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    YouAccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mSwitchGesturePassward = null;
    target.mAccountManage = null;
    target.mLlChangePassward = null;
    target.anchor = null;

    // Detached through the kept views because the activity's fields are already null at this
    // point.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131230737.setOnClickListener(null);
    view2131230737 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
  }
}

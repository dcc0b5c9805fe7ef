/*
 * Connects YouAccountSecurityActivity to its layout. The two-argument constructor looks up each
 * required view under a root view and stores it in the activity's fields. Clicks on the toolbar
 * left title, account manage, change password and forget password rows are routed to the
 * activity's onViewClicked(View), which receives the clicked view. Those four clickable views are
 * also kept here so that unbind can detach their listeners; unbind must follow construction and
 * may run only once.
 */
package com.rallerel.oa.ui.mine.youfragment;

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

/**
 * Holds the bound activity until unbind clears it; a null target marks a cleared binding.
 */
public class YouAccountSecurityActivity_ViewBinding implements Unbinder {
  private YouAccountSecurityActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields below
   * serve the same purpose.
   */
  private View toolbarLefttitleView;

  private View accountManageView;

  private View llChangePasswardView;

  private View llForgetPasswardView;

  @UiThread
  public YouAccountSecurityActivity_ViewBinding(YouAccountSecurityActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouAccountSecurityActivity_ViewBinding(final YouAccountSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent,
    // so a layout missing any of these ids fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mSwitchGesturePassward = Utils.findRequiredViewAsType(source, R.id.switch_gesture_passward, "field 'mSwitchGesturePassward'", Switch.class);
    view = Utils.findRequiredView(source, R.id.account_manage, "field 'mAccountManage' and method 'onViewClicked'");
    target.mAccountManage = Utils.castView(view, R.id.account_manage, "field 'mAccountManage'", LinearLayout.class);
    accountManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_passward, "field 'mLlChangePassward' and method 'onViewClicked'");
    target.mLlChangePassward = Utils.castView(view, R.id.ll_change_passward, "field 'mLlChangePassward'", LinearLayout.class);
    llChangePasswardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // anchor is bound as a plain View with no cast, so any view type carrying this id is accepted.
    target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
    // The forget password row has no field in the activity; it is looked up only to attach the
    // listener, and its only reference lives in llForgetPasswardView.
    view = Utils.findRequiredView(source, R.id.ll_forget_passward, "method 'onViewClicked'");
    llForgetPasswardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouAccountSecurityActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind fail fast
    // instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mSwitchGesturePassward = null;
    target.mAccountManage = null;
    target.mLlChangePassward = null;
    target.anchor = null;

    // Listeners are removed because each anonymous listener captures the activity, and leaving
    // them in place would let these views keep it reachable.
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    accountManageView.setOnClickListener(null);
    accountManageView = null;
    llChangePasswardView.setOnClickListener(null);
    llChangePasswardView = null;
    llForgetPasswardView.setOnClickListener(null);
    llForgetPasswardView = null;
  }
}

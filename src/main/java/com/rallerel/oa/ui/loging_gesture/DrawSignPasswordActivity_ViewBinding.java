/*
 * Binds DrawSignPasswordActivity's title, hint, toolbar and lock view, and sends taps on the skip
 * title, the hint and the back title to onViewClicked. The clickable views are kept in fields so
 * unbind can detach their listeners after it nulls the activity's fields.
 */
package com.rallerel.oa.ui.loging_gesture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.takwolf.android.lock9.Lock9View;

public class DrawSignPasswordActivity_ViewBinding implements Unbinder {
  private DrawSignPasswordActivity target;

  /**
   * These references let unbind reach the clickable views after the activity's fields are nulled;
   * the back title has no activity field at all.
   */
  private View viewToolbarRightTitle;

  private View viewTvPasswordHint;

  private View viewToolbarLefttitle;

  @UiThread
  public DrawSignPasswordActivity_ViewBinding(DrawSignPasswordActivity target) {
    // The decor view root lets every id be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawSignPasswordActivity_ViewBinding(final DrawSignPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The right toolbar title feeds both mTvPass and the click handler, so the skip action and its
    // visibility control share one view.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mTvPass' and method 'onViewClicked'");
    target.mTvPass = Utils.castView(view, R.id.toolbar_right_title, "field 'mTvPass'", TextView.class);
    viewToolbarRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hint view is both written to by the gesture callback and registered for clicks.
    view = Utils.findRequiredView(source, R.id.tv_password_hint, "field 'mTvHint' and method 'onViewClicked'");
    target.mTvHint = Utils.castView(view, R.id.tv_password_hint, "field 'mTvHint'", TextView.class);
    viewTvPasswordHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mLock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'mLock9View'", Lock9View.class);
    // Only a listener is bound for the back title, because the activity declares no field for it,
    // and the error text names the method alone.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    viewToolbarLefttitle = view;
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
    DrawSignPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The lock view field is nulled here as well, so the gesture callback must not touch views
    // after unbind.
    target.mToolbarTitle = null;
    target.mTvPass = null;
    target.mTvHint = null;
    target.mToolbarMe = null;
    target.mLock9View = null;

    // The listeners are removed through the retained views, in the same order they were
    // registered.
    viewToolbarRightTitle.setOnClickListener(null);
    viewToolbarRightTitle = null;
    viewTvPasswordHint.setOnClickListener(null);
    viewTvPasswordHint = null;
    viewToolbarLefttitle.setOnClickListener(null);
    viewToolbarLefttitle = null;
  }
}

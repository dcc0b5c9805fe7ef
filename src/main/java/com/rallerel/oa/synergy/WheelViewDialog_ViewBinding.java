/*
 * Connects WheelViewDialog's fields to views under a root view. Cancel and ensure each get a
 * debounced listener that forwards to onViewClicked, while the WheelView is only assigned. unbind
 * clears the three fields and both listeners, and it may run only once.
 */
package com.rallerel.oa.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.pl.wheelview.WheelView;

public class WheelViewDialog_ViewBinding implements Unbinder {
  private WheelViewDialog target;

  /**
   * Held so that unbind can detach the listeners from these same views.
   */
  private View view2131231270;

  private View view2131231301;

  @UiThread
  public WheelViewDialog_ViewBinding(WheelViewDialog target) {
    // When no root is given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WheelViewDialog_ViewBinding(final WheelViewDialog target, View source) {
    this.target = target;

    View view;
    // Throws when tv_cancel is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'mTvEnsure' and method 'onViewClicked'");
    target.mTvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WheelView has no click binding, so unbind only clears its field.
    target.mWheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'mWheelview'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelViewDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvEnsure = null;
    target.mWheelview = null;

    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
  }
}

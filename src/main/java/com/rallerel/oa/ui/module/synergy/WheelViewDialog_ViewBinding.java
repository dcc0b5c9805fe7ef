/*
 * Finds the wheel dialog's cancel button, ensure button and wheel by id, stores them in its
 * fields, and sends clicks on both buttons to its onViewClicked method. All binding happens in the
 * constructor. unbind clears the fields and detaches the listeners, and may be called only once.
 */
package com.rallerel.oa.ui.module.synergy;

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

  private View tvCancelView;

  private View tvEnsureView;

  @UiThread
  public WheelViewDialog_ViewBinding(WheelViewDialog target) {
    // Without a given root it searches the dialog window's decor view, which holds the views only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WheelViewDialog_ViewBinding(final WheelViewDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'mTvEnsure' and method 'onViewClicked'");
    target.mTvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wheel gets no listener, so no view reference is saved for it.
    target.mWheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'mWheelview'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelViewDialog target = this.target;
    // The first unbind sets target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvEnsure = null;
    target.mWheelview = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}

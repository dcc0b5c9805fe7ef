/*
 * Connects UpdateDialog's annotated fields to views under a root view. The constructor assigns the
 * title and content TextViews and the download, delay and cancel buttons. Each button gets a
 * debounced listener that forwards to onViewClicked. unbind clears the fields and detaches the
 * three listeners, and it may run only once.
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

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * Each clickable view is held here so that unbind can remove its listener.
   */
  private View view2131231296;

  private View view2131231289;

  private View view2131231270;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // With no root given, lookups start at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    // Lookups throw when the id is missing or the view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mTvDownload' and method 'onViewClicked'");
    target.mTvDownload = Utils.castView(view, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    view2131231296 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables on the next
    // main-thread frame, so a quick double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delay, "field 'mTvDelay' and method 'onViewClicked'");
    target.mTvDelay = Utils.castView(view, R.id.tv_delay, "field 'mTvDelay'", TextView.class);
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131231270 = view;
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
    UpdateDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvDownload = null;
    target.mTvDelay = null;
    target.mTvCancel = null;

    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
  }
}

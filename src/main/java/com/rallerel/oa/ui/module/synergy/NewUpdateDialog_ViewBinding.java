/*
 * Connects NewUpdateDialog's annotated fields and click handler to views in its layout: the
 * constructor looks up each view by id, stores it in the dialog's field and routes clicks on the
 * three buttons to onViewClicked, and unbind reverses all of it. Lookups marked required throw
 * when an id is absent, naming the field in the message.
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

public class NewUpdateDialog_ViewBinding implements Unbinder {
  private NewUpdateDialog target;

  private View downloadView;
  private View delayView;
  private View cancelView;

  @UiThread
  public NewUpdateDialog_ViewBinding(NewUpdateDialog target) {
    // Without an explicit root, views are searched from the dialog window's decor view;
    // NewUpdateDialog itself passes its inflated content view instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpdateDialog_ViewBinding(final NewUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mTvDownload' and method 'onViewClicked'");
    target.mTvDownload = Utils.castView(view, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    // The clickable views are kept so unbind can detach their listeners later.
    downloadView = view;
    // The debouncing wrapper suppresses rapid repeated clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delay, "field 'mTvDelay' and method 'onViewClicked'");
    target.mTvDelay = Utils.castView(view, R.id.tv_delay, "field 'mTvDelay'", TextView.class);
    delayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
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
    NewUpdateDialog target = this.target;
    // A second unbind throws, since the target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvDownload = null;
    target.mTvDelay = null;
    target.mTvCancel = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    downloadView.setOnClickListener(null);
    downloadView = null;
    delayView.setOnClickListener(null);
    delayView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

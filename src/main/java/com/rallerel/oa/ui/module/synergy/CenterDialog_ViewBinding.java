/*
 * Connects a CenterDialog to its views: it looks up the title and content text views and three
 * clickable text views by id and stores them in the dialog's fields. Clicks on all three clickable
 * views go to the dialog's single onViewClicked method, which receives the clicked view and must
 * tell the three apart by it. The three clickable views are also kept here so that unbind can
 * detach their listeners later.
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

public class CenterDialog_ViewBinding implements Unbinder {
  private CenterDialog target;

  private View tvDownloadView;
  private View tvDelayView;
  private View tvCancelView;

  @UiThread
  public CenterDialog_ViewBinding(CenterDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterDialog_ViewBinding(final CenterDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mTvDownload' and method 'onViewClicked'");
    target.mTvDownload = Utils.castView(view, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    tvDownloadView = view;
    // The click is wrapped in DebouncingOnClickListener, so a rapid burst of taps leads to one
    // onViewClicked call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delay, "field 'mTvDelay' and method 'onViewClicked'");
    target.mTvDelay = Utils.castView(view, R.id.tv_delay, "field 'mTvDelay'", TextView.class);
    tvDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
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
    CenterDialog target = this.target;
    // Clearing target first makes a second call throw instead of clearing twice; the listeners are
    // then removed so the views no longer hold the dialog through them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvDownload = null;
    target.mTvDelay = null;
    target.mTvCancel = null;

    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvDelayView.setOnClickListener(null);
    tvDelayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

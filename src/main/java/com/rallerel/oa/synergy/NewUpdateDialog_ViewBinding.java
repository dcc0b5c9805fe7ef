/*
 * Binds the update dialog's views with ButterKnife. The constructor finds the title and content
 * text views and three clickable text views in the given source view, and stores each one on the
 * dialog. Clicks on the three clickable views go through a debouncing listener to the dialog's
 * onViewClicked. The one-argument constructor uses the dialog window's decor view as the source.
 * unbind clears the dialog's fields and detaches the three click listeners, and it may run only
 * once.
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

public class NewUpdateDialog_ViewBinding implements Unbinder {
  private NewUpdateDialog target;

  /**
   * Kept so unbind can remove the click listener from the download view; the other two View fields
   * do the same for the delay and cancel views.
   */
  private View view7f080240;

  private View view7f080239;

  private View view7f080226;

  @UiThread
  public NewUpdateDialog_ViewBinding(NewUpdateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpdateDialog_ViewBinding(final NewUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // findRequiredView throws when the id is not in the layout, so a layout without this view
    // fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'mTvDownload' and method 'onViewClicked'");
    target.mTvDownload = Utils.castView(view, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    view7f080240 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delay, "field 'mTvDelay' and method 'onViewClicked'");
    target.mTvDelay = Utils.castView(view, R.id.tv_delay, "field 'mTvDelay'", TextView.class);
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view7f080226 = view;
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
    // target doubles as the "still bound" flag: a second unbind finds it null and throws, so each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvDownload = null;
    target.mTvDelay = null;
    target.mTvCancel = null;

    view7f080240.setOnClickListener(null);
    view7f080240 = null;
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
    view7f080226.setOnClickListener(null);
    view7f080226 = null;
  }
}

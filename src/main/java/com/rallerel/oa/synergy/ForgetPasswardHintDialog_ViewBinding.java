/*
 * Wires a ForgetPasswardHintDialog to its views: the title and cancel views are found in the
 * source view and stored in the dialog's fields, and a cancel click calls the dialog's
 * onViewClicked. unbind clears those fields and detaches the listener, and it can run only once.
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

public class ForgetPasswardHintDialog_ViewBinding implements Unbinder {
  private ForgetPasswardHintDialog target;

  private View mTvCancelView;

  @UiThread
  public ForgetPasswardHintDialog_ViewBinding(ForgetPasswardHintDialog target) {
    // Uses the dialog window's decor view as the source, so the dialog's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswardHintDialog_ViewBinding(final ForgetPasswardHintDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // The view is kept here so unbind can still reach it after the dialog's field has been
    // cleared.
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswardHintDialog target = this.target;
    // After the first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCancel = null;

    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
  }
}

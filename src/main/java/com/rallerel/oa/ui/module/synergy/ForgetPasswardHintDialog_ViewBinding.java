/*
 * Connects a ForgetPasswardHintDialog to its views: the constructor looks up the title and cancel
 * views, stores them in the dialog's fields and routes cancel clicks to onViewClicked, and unbind
 * reverses all of this. A binding holds the dialog until unbind, and a second unbind throws.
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

public class ForgetPasswardHintDialog_ViewBinding implements Unbinder {
  private ForgetPasswardHintDialog target;

  private View view2131299092;

  @UiThread
  public ForgetPasswardHintDialog_ViewBinding(ForgetPasswardHintDialog target) {
    // The one-argument form searches the whole window's decor view, while the dialog's own
    // onCreate binds against its inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswardHintDialog_ViewBinding(final ForgetPasswardHintDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws if tv_cancel is absent, so a layout missing either id fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131299092 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCancel = null;

    view2131299092.setOnClickListener(null);
    view2131299092 = null;
  }
}

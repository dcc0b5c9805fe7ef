/*
 * Finds the view with id tv_last under the given source and sets a debounced click listener on it
 * that calls the adapter's onViewClicked. No fields are assigned on the adapter. The view is kept
 * only so that unbind can remove the listener, and a second unbind throws IllegalStateException.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class CommonoPhraseRVAdapter_ViewBinding implements Unbinder {
  private CommonoPhraseRVAdapter target;

  private View tvLastView;

  @UiThread
  public CommonoPhraseRVAdapter_ViewBinding(final CommonoPhraseRVAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvLastView.setOnClickListener(null);
    tvLastView = null;
  }
}

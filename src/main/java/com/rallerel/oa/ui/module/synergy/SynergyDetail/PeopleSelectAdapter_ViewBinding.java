/*
 * Connects the view with id tv_last inside a root view to PeopleSelectAdapter.onViewClicked
 * through a debouncing click listener, and removes the listener on unbind. unbind may run only
 * once, because a second call throws IllegalStateException.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class PeopleSelectAdapter_ViewBinding implements Unbinder {
  private PeopleSelectAdapter target;

  private View viewTvLast;

  @UiThread
  public PeopleSelectAdapter_ViewBinding(final PeopleSelectAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    viewTvLast = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after a handled one, so
    // fast double taps call onViewClicked once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener means the view no longer references the adapter through it.
    viewTvLast.setOnClickListener(null);
    viewTvLast = null;
  }
}

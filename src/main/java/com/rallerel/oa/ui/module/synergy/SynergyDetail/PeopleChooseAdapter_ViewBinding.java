/*
 * Connects the view with id tv_last inside a given root view to the target adapter's
 * onViewClicked, and removes that link on unbind. The constructor looks up the view and sets the
 * listener. unbind may run only once, because a second call throws IllegalStateException.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class PeopleChooseAdapter_ViewBinding implements Unbinder {
  private PeopleChooseAdapter target;

  private View viewTvLast;

  @UiThread
  public PeopleChooseAdapter_ViewBinding(final PeopleChooseAdapter target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if tv_last is absent from source, and the description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    viewTvLast = view;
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

    // Removing the listener means the view no longer holds the anonymous listener, and through it
    // the target adapter.
    viewTvLast.setOnClickListener(null);
    viewTvLast = null;
  }
}

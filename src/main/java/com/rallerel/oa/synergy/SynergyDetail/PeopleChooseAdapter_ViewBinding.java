/*
 * Connects a click on the tv_last view to PeopleChooseAdapter.onViewClicked and removes it again
 * in unbind. unbind throws if called twice, because it clears its target on the first call.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class PeopleChooseAdapter_ViewBinding implements Unbinder {
  private PeopleChooseAdapter target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvLastView;

  @UiThread
  public PeopleChooseAdapter_ViewBinding(final PeopleChooseAdapter target, View source) {
    this.target = target;

    View view;
    // Throws, naming the method, if no tv_last view is found in source.
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    tvLastView = view;
    // The debouncing listener ignores a click that follows another too quickly, so one tap calls
    // onViewClicked once.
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
    // Clearing the target first makes a second unbind throw at the check above.
    target = null;

    // Removing the listener stops later taps from reaching the adapter.
    tvLastView.setOnClickListener(null);
    tvLastView = null;
  }
}

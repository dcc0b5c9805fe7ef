/*
 * Finds the tv_last view in a source view and routes its clicks to the adapter's onViewClicked
 * through a debouncing listener. Unbind removes that listener and drops both references; it works
 * once, and a second call throws.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class DepartmentSelectionAdapter_ViewBinding implements Unbinder {
  private DepartmentSelectionAdapter target;

  /**
   * Holds the clicked view so unbind can detach its listener.
   */
  private View view2131299205;

  @UiThread
  public DepartmentSelectionAdapter_ViewBinding(final DepartmentSelectionAdapter target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    view2131299205 = view;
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

    view2131299205.setOnClickListener(null);
    view2131299205 = null;
  }
}

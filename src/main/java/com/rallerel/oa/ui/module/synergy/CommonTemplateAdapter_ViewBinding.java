/*
 * Connects a CommonTemplateAdapter to its layout: the constructor finds the required tv_last view
 * and sends its debounced clicks to the adapter's onViewClicked, and unbind removes that listener
 * and drops both references.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class CommonTemplateAdapter_ViewBinding implements Unbinder {
  private CommonTemplateAdapter target;

  private View view;

  @UiThread
  public CommonTemplateAdapter_ViewBinding(final CommonTemplateAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view.setOnClickListener(null);
    view = null;
  }
}

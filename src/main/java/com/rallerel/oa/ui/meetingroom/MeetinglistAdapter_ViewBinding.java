/*
 * Links the tv_last view under a root to the adapter's onViewClicked and removes that link in
 * unbind. Construction fails if tv_last is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.rallerel.oa.ui.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class MeetinglistAdapter_ViewBinding implements Unbinder {
  private MeetinglistAdapter target;

  private View view2131231313;

  @UiThread
  public MeetinglistAdapter_ViewBinding(MeetinglistAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_last, "method 'onViewClicked'");
    view2131231313 = view;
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

    // Detaching the listener means the view no longer holds a reference to the adapter.
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
  }
}

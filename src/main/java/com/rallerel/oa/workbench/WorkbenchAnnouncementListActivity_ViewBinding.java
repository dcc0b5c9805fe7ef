/*
 * Binds WorkbenchAnnouncementListActivity's four toolbar fields and sends left-title clicks to its
 * no-argument onViewClicked. The search control's listener is set by the activity itself, not
 * here. So unbind nulls the four fields and detaches only mLefttitleView's listener. A second
 * unbind throws IllegalStateException.
 */
package com.rallerel.oa.workbench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class WorkbenchAnnouncementListActivity_ViewBinding implements Unbinder {
  private WorkbenchAnnouncementListActivity target;

  private View mLefttitleView;

  @UiThread
  public WorkbenchAnnouncementListActivity_ViewBinding(WorkbenchAnnouncementListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkbenchAnnouncementListActivity_ViewBinding(
      final WorkbenchAnnouncementListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    mLefttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because the target method has no parameter.
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Only fills the field; the click listener for this view is set later in the activity's
    // initControl.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_right_title, "field 'mSearch'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchAnnouncementListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mSearch = null;
    target.mToolbarMe = null;

    // Uses the stored view, since the activity's mToolbarLefttitle was nulled just above.
    mLefttitleView.setOnClickListener(null);
    mLefttitleView = null;
  }
}

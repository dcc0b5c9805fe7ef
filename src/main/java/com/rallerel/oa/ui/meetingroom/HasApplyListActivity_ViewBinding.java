/*
 * Connects HasApplyListActivity's annotated fields and its toolbar click to views found under a
 * root view, and undoes both in unbind. The one-argument constructor uses the activity's window
 * decor view as that root. ButterKnife.bind(this) in the activity's onCreate creates this binding,
 * so the content view must already be set.
 */
package com.rallerel.oa.ui.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class HasApplyListActivity_ViewBinding implements Unbinder {
  private HasApplyListActivity target;

  /**
   * Holds the toolbar_lefttitle view so that unbind can remove its click listener.
   */
  private View view2131231243;

  @UiThread
  public HasApplyListActivity_ViewBinding(HasApplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HasApplyListActivity_ViewBinding(final HasApplyListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method; it only appears in the failure
    // message when the view is absent.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131231243 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasApplyListActivity target = this.target;
    // A second unbind throws; target is cleared just below, so this check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mRecyclerview = null;
    target.mRlNodata = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
  }
}

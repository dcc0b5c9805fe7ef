/*
 * Binds MeetingroomListActivity's views by id to its fields. It attaches click listeners to the
 * two toolbar titles, and both call the activity's onViewClicked. The constructors must run after
 * the layout is set, since views are looked up in it. unbind clears the fields and listeners and
 * can be called only once.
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

public class MeetingroomListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. The null value is how a second unbind is
   * detected.
   */
  private MeetingroomListActivity target;

  /**
   * The left and right title views are kept so unbind can remove their listeners.
   */
  private View viewToolbarLefttitle;

  private View viewToolbarRightTitle;

  /**
   * Uses the window's decor view as the root to search, so the content view must already be set.
   */
  @UiThread
  public MeetingroomListActivity_ViewBinding(MeetingroomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingroomListActivity_ViewBinding(final MeetingroomListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    viewToolbarLefttitle = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, then passes the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The centre title is bound as a field only and gets no click listener.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle' and method 'onViewClicked'");
    target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    viewToolbarRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingroomListActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarRightTitle = null;
    target.mRecyclerview = null;
    target.mRlNodata = null;

    // Removing the listeners stops the views from calling back into the activity.
    viewToolbarLefttitle.setOnClickListener(null);
    viewToolbarLefttitle = null;
    viewToolbarRightTitle.setOnClickListener(null);
    viewToolbarRightTitle = null;
  }
}

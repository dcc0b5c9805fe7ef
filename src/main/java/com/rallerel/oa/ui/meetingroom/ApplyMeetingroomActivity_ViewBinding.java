/*
 * Looks up the activity's views in a given view tree, assigns them to its fields and routes clicks
 * on three toolbar views to onViewClicked; unbind reverses all of this. The constructors must run
 * on the UI thread, and unbind may be called only once.
 */
package com.rallerel.oa.ui.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.necer.calendar.EmuiCalendar;

public class ApplyMeetingroomActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it and uses the null value to detect a second call.
   */
  private ApplyMeetingroomActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131231243;

  private View view2131231246;

  private View view2131231245;

  @UiThread
  public ApplyMeetingroomActivity_ViewBinding(ApplyMeetingroomActivity target) {
    // Uses the window's decor view as the tree to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMeetingroomActivity_ViewBinding(final ApplyMeetingroomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has the
    // wrong type; the quoted text names the field in that error message.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131231243 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle' and method 'onViewClicked'");
    target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right02_title, "field 'mToolbarRight02Title' and method 'onViewClicked'");
    target.mToolbarRight02Title = Utils.castView(view, R.id.toolbar_right02_title, "field 'mToolbarRight02Title'", TextView.class);
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mLlParentTime = Utils.findRequiredViewAsType(source, R.id.ll_parent_time, "field 'mLlParentTime'", LinearLayout.class);
    target.mLlParentMeeting = Utils.findRequiredViewAsType(source, R.id.ll_parent_meeting, "field 'mLlParentMeeting'", LinearLayout.class);
    target.mLlParentMeetingItem = Utils.findRequiredViewAsType(source, R.id.ll_parent_meetingitem, "field 'mLlParentMeetingItem'", LinearLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mRlContent'", RelativeLayout.class);
    target.emuiCalendar = Utils.findRequiredViewAsType(source, R.id.emuiCalendar, "field 'emuiCalendar'", EmuiCalendar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyMeetingroomActivity target = this.target;
    // A second unbind throws instead of nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarRightTitle = null;
    target.mToolbarRight02Title = null;
    target.mToolbarMe = null;
    target.mLlParentTime = null;
    target.mLlParentMeeting = null;
    target.mLlParentMeetingItem = null;
    target.mRlContent = null;
    target.emuiCalendar = null;

    // Detaching the listeners drops the references to the activity held by the click handlers.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
  }
}

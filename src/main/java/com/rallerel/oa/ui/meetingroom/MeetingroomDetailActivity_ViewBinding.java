/*
 * Connects a MeetingroomDetailActivity to its views with ButterKnife. The constructor looks up
 * each required view by id under source and assigns it to the activity's field, and unbind clears
 * those fields again. Only toolbar_lefttitle gets a click listener, which calls
 * target.onViewClicked() with no arguments. That view is kept in view2131231243 so unbind can
 * detach the listener. unbind may run once; a second call throws IllegalStateException.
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

public class MeetingroomDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MeetingroomDetailActivity target;

  private View view2131231243;

  @UiThread
  public MeetingroomDetailActivity_ViewBinding(MeetingroomDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingroomDetailActivity_ViewBinding(final MeetingroomDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and method to
    // help trace a missing view.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131231243 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are bound by type only and get no listeners, so unbind just nulls them.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mLlPeople = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'mLlPeople'", LinearLayout.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mLlPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'mLlPlace'", LinearLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLlDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'mLlDesc'", LinearLayout.class);
    target.mTvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'mTvDevice'", TextView.class);
    target.mLlDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'mLlDevice'", LinearLayout.class);
    target.mTvAdmin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'mTvAdmin'", TextView.class);
    target.mLlAdmin = Utils.findRequiredViewAsType(source, R.id.ll_admin, "field 'mLlAdmin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingroomDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mTvName = null;
    target.mLlName = null;
    target.mTvPeople = null;
    target.mLlPeople = null;
    target.mTvPlace = null;
    target.mLlPlace = null;
    target.mTvDesc = null;
    target.mLlDesc = null;
    target.mTvDevice = null;
    target.mLlDevice = null;
    target.mTvAdmin = null;
    target.mLlAdmin = null;

    // The anonymous listener captures the activity, so it is detached to stop the view holding a
    // reference to it.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
  }
}

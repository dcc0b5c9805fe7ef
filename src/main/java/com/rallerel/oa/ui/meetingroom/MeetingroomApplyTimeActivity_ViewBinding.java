/*
 * Connects MeetingroomApplyTimeActivity's annotated view fields to the views in its layout, sends
 * clicks on four of them to its onViewClicked method, and undoes all of it in unbind. The
 * one-argument constructor passes the decor view to the two-argument one. That constructor finds
 * each view by id, casts it to the field's type and assigns it into the activity. The four
 * clickable views are also held in this object's own fields, so unbind can still reach them after
 * it has nulled the activity's fields. Construct it after setContentView, and call unbind at most
 * once.
 */
package com.rallerel.oa.ui.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class MeetingroomApplyTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Its null state is what marks the bindings as
   * cleared.
   */
  private MeetingroomApplyTimeActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231243;

  /**
   * The start-time label, held so its listener can be removed in unbind.
   */
  private View view2131231362;

  /**
   * The end-time label, held for the same reason.
   */
  private View view2131231359;

  /**
   * The save button, held for the same reason.
   */
  private View view2131230784;

  @UiThread
  public MeetingroomApplyTimeActivity_ViewBinding(MeetingroomApplyTimeActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingroomApplyTimeActivity_ViewBinding(final MeetingroomApplyTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // A required view that is missing throws. The description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is stored. The same view
    // object is then kept and given the click listener.
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131231243 = view;
    // Debouncing drops rapid repeat clicks, so a double tap on save does not fire onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity's switch on getId picks the branch.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and no listener is attached.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart' and method 'onViewClicked'");
    target.mTvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    view2131231362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'mTvTimeEnd' and method 'onViewClicked'");
    target.mTvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    view2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity reads this field's text on save and sends it as the booking description.
    target.mEtUse = Utils.findRequiredViewAsType(source, R.id.et_use, "field 'mEtUse'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onViewClicked'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingroomApplyTimeActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this reference is what makes a repeat call fail the check above.
    this.target = null;

    // The activity's view fields are dropped so it no longer holds on to the views.
    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mEtUse = null;
    target.mBtSave = null;

    // Clearing listeners stops the views from keeping a reference to the activity.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131231362.setOnClickListener(null);
    view2131231362 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}

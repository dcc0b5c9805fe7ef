/*
 * Connects AttachmentListActiviy's annotated view fields to views found by id under a root view,
 * and routes clicks on the left and right toolbar titles to onViewClicked. The constructor must
 * run after the activity's content view is set, because it looks the views up. unbind clears those
 * fields and detaches the two click listeners.
 */
package com.rallerel.oa.ui.module.announcement;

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

public class AttachmentListActiviy_ViewBinding implements Unbinder {
  private AttachmentListActiviy target;

  /**
   * Kept only so unbind can remove the left toolbar title's click listener.
   */
  private View view2131298959;

  private View view2131298963;

  @UiThread
  public AttachmentListActiviy_ViewBinding(AttachmentListActiviy target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachmentListActiviy_ViewBinding(final AttachmentListActiviy target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131298959 = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot trigger finish or the
    // mode switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'tvRighttitle' and method 'onViewClicked'");
    target.tvRighttitle = Utils.castView(view, R.id.toolbar_right_title, "field 'tvRighttitle'", TextView.class);
    view2131298963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachmentListActiviy target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.tvRighttitle = null;
    target.mRecyclerview = null;
    target.mTvChoose = null;

    // Detaching the listeners stops the held views from keeping a reference to the activity after
    // unbinding.
    view2131298959.setOnClickListener(null);
    view2131298959 = null;
    view2131298963.setOnClickListener(null);
    view2131298963 = null;
  }
}

/*
 * Links WorkbenchFragment's bound fields to views in the inflated layout and sends clicks on five
 * views to onViewClicked. The constructor looks up each view and stores it in the matching
 * fragment field. The clickable views are also kept here so unbind can detach their listeners.
 * unbind clears every field and listener and may run only once per binding.
 */
package com.rallerel.oa.workbench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which also marks the binding as already released.
   */
  private WorkbenchFragment target;

  /**
   * These five fields hold the clickable views in binding order (ll_synergy, ll_anouncement,
   * ll_meetingroom, llh_ivtv_layout, ll_clock), and unbind removes their listeners.
   */
  private View view2131231061;

  private View view2131231009;

  private View view2131231039;

  private View view2131231072;

  private View view2131231020;

  @UiThread
  public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has a different type, so a layout change
    // fails as soon as the fragment binds.
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    // The lookup and cast are separate steps because this view is both stored in a field and given
    // a click listener; the text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_synergy, "field 'mLlSynergy' and method 'onViewClicked'");
    target.mLlSynergy = Utils.castView(view, R.id.ll_synergy, "field 'mLlSynergy'", LinearLayout.class);
    view2131231061 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_anouncement, "field 'mLlAnouncement' and method 'onViewClicked'");
    target.mLlAnouncement = Utils.castView(view, R.id.ll_anouncement, "field 'mLlAnouncement'", LinearLayout.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meetingroom, "field 'mLlMeeetingroom' and method 'onViewClicked'");
    target.mLlMeeetingroom = Utils.castView(view, R.id.ll_meetingroom, "field 'mLlMeeetingroom'", LinearLayout.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLlhIvtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_llh_ivtv_title, "field 'mTvLlhIvtvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llh_ivtv_layout, "field 'mLlhIvtvLayout' and method 'onViewClicked'");
    target.mLlhIvtvLayout = Utils.castView(view, R.id.llh_ivtv_layout, "field 'mLlhIvtvLayout'", LinearLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
    // ll_clock has no field in the fragment, only a click handler, so this binding keeps the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ll_clock, "method 'onViewClicked'");
    view2131231020 = view;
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
    WorkbenchFragment target = this.target;
    // A second unbind throws; the fragment calls it once per onCreateView, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's late network callbacks check mRefreshLayout and mRlNodata for null after this
    // point.
    target.anchor = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mLlSynergy = null;
    target.mLlAnouncement = null;
    target.mLlMeeetingroom = null;
    target.mTvLlhIvtvTitle = null;
    target.mIvRight = null;
    target.mLlhIvtvLayout = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mRlNodata = null;

    // Removing the listeners stops these views from calling onViewClicked on a fragment whose
    // views are gone.
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}

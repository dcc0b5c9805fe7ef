/*
 * Binds the fragment's annotated view fields to views found in the inflated layout and routes
 * allApps clicks to onViewClicked. The constructor looks up each id in source and casts it to the
 * field's type. unbind later clears every field and the listener, and it may run only once.
 */
package com.rallerel.oa.ui.message;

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

public class UserMessageFragment_ViewBinding implements Unbinder {
  private UserMessageFragment target;

  private View allAppsView;

  @UiThread
  public UserMessageFragment_ViewBinding(final UserMessageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has a different view type, and the
    // message names the field being bound.
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mTvLlhIvtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_llh_ivtv_title, "field 'mTvLlhIvtvTitle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mLlhIvtvLayout = Utils.findRequiredViewAsType(source, R.id.llh_ivtv_layout, "field 'mLlhIvtvLayout'", LinearLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.allApps, "method 'onViewClicked'");
    allAppsView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchor = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mTvLlhIvtvTitle = null;
    target.mIvRight = null;
    target.mLlhIvtvLayout = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mRlNodata = null;

    // Removing the listener drops the anonymous listener's reference to target.
    allAppsView.setOnClickListener(null);
    allAppsView = null;
  }
}

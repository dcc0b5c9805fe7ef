/*
 * Connects a ChooseManualBranchPeopleActivity to the views in its layout and wires up two click
 * handlers. The constructor looks up each required view under the given root and assigns it to the
 * activity's fields. It also sets debounced listeners on the confirm button and the toolbar left
 * title, and both call the activity's onViewClicked with the tapped view. unbind clears those
 * fields and detaches the listeners, and it may run only once per binding.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class ChooseManualBranchPeopleActivity_ViewBinding implements Unbinder {
  private ChooseManualBranchPeopleActivity target;

  private View btSureView;

  private View toolbarLefttitleView;

  @UiThread
  public ChooseManualBranchPeopleActivity_ViewBinding(ChooseManualBranchPeopleActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseManualBranchPeopleActivity_ViewBinding(
      final ChooseManualBranchPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRvPeople'", RecyclerView.class);
    // One view serves as both the button field and the click source, so it is found once and kept
    // in btSureView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    btSureView = view;
    // The debounced listener keeps a burst of quick taps from calling onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseManualBranchPeopleActivity target = this.target;
    // The target is read into a local and the field is nulled first, so a second unbind throws
    // instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPeople = null;
    target.bt_sure = null;
    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;

    // The listeners are removed from the kept views, because the target's fields are already null
    // and can no longer reach them.
    btSureView.setOnClickListener(null);
    btSureView = null;
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
  }
}

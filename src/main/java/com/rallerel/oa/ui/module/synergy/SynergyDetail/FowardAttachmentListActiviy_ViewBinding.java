/*
 * Binds the attachment list screen's toolbar, list and popup anchor views into a
 * FowardAttachmentListActiviy, and routes clicks on the left and right toolbar titles to its
 * onViewClicked. The constructor finds each required view under the root, casts it and assigns it.
 * It keeps references only to the two clickable views, so unbind can detach their listeners after
 * nulling all six fields. unbind throws if it is called a second time.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class FowardAttachmentListActiviy_ViewBinding implements Unbinder {
  private FowardAttachmentListActiviy target;

  /**
   * Kept solely so unbind can clear this view's click listener; toolbarRightTitleView does the
   * same for the right title.
   */
  private View toolbarLefttitleView;

  private View toolbarRightTitleView;

  @UiThread
  public FowardAttachmentListActiviy_ViewBinding(FowardAttachmentListActiviy target) {
    // Binds against the whole window's decor view, so the ids only need to exist somewhere in that
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FowardAttachmentListActiviy_ViewBinding(final FowardAttachmentListActiviy target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    // Both clickable titles share onViewClicked, which picks the action by view id; the debounced
    // listener ignores a second click that arrives while one is still being handled.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'tvRighttitle' and method 'onViewClicked'");
    target.tvRighttitle = Utils.castView(view, R.id.toolbar_right_title, "field 'tvRighttitle'", TextView.class);
    toolbarRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FowardAttachmentListActiviy target = this.target;
    // The target is read into a local and this.target is cleared first, so the nulling below still
    // works and any later unbind call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.tvRighttitle = null;
    target.mRecyclerview = null;
    target.anchor = null;

    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
  }
}

/*
 * Binds the activity's views to its fields by id and fails if any required view is missing. Both
 * toolbar titles forward clicks to onViewClicked through a debouncing listener. Those two views
 * are kept in fields so that unbind can later detach their listeners.
 */
package com.rallerel.oa.synergy.SynergyDetail;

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

  private View view2131231243;

  private View view2131231246;

  @UiThread
  public FowardAttachmentListActiviy_ViewBinding(FowardAttachmentListActiviy target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FowardAttachmentListActiviy_ViewBinding(final FowardAttachmentListActiviy target,
      View source) {
    this.target = target;

    View view;
    // This single lookup serves both the field and the click method, so the same view is cast and
    // also gets a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131231243 = view;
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
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FowardAttachmentListActiviy target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.tvRighttitle = null;
    target.mRecyclerview = null;
    target.anchor = null;

    // Removing the listeners drops their references to the activity, so the views no longer route
    // clicks to it.
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
  }
}

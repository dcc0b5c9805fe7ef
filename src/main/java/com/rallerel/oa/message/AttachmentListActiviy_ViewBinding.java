/*
 * Binds AttachmentListActiviy's toolbar views, list and chooser label to its fields by view id;
 * Utils.findRequiredView fails, using the given description, when a required id is missing. Both
 * toolbar titles send clicks to the activity's onViewClicked through DebouncingOnClickListener.
 * Those two views are also kept here so unbind can detach their listeners. unbind clears every
 * bound field and listener and works once; a second call throws IllegalStateException.
 */
package com.rallerel.oa.message;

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

  private View viewLefttitle;

  private View viewRighttitle;

  @UiThread
  public AttachmentListActiviy_ViewBinding(AttachmentListActiviy target) {
    // Looks views up under the window's decor view, so the activity must call setContentView
    // before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachmentListActiviy_ViewBinding(final AttachmentListActiviy target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    viewLefttitle = view;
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
    viewRighttitle = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call fails fast at the check above instead of
    // touching the fields again.
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.tvRighttitle = null;
    target.mRecyclerview = null;
    target.mTvChoose = null;

    viewLefttitle.setOnClickListener(null);
    viewLefttitle = null;
    viewRighttitle.setOnClickListener(null);
    viewRighttitle = null;
  }
}

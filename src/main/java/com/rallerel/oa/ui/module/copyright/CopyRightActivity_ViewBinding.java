package com.rallerel.oa.ui.module.copyright;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CopyRightActivity_ViewBinding implements Unbinder {
  private CopyRightActivity target;

  private View viewToolbarLeftTitle;

  private View viewToolbarRight02Title;

  @UiThread
  public CopyRightActivity_ViewBinding(CopyRightActivity target) {
    // Uses the window's decor view as the lookup root, so it has to run after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyRightActivity_ViewBinding(final CopyRightActivity target, View source) {
    this.target = target;

    View view;
    target.mHorizontalNavigationBar = Utils.findRequiredViewAsType(source, R.id.horizontal_navigation, "field 'mHorizontalNavigationBar'", CopyRightHorizontalNavigationBar.class);
    target.mRvSynergy = Utils.findRequiredViewAsType(source, R.id.rv_synergy, "field 'mRvSynergy'", RecyclerView.class);
    target.Llnodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'Llnodata'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The right title is both a field and a click target, so it is found once and then cast; the
    // left title is only a click target and gets no field.
    view = Utils.findRequiredView(source, R.id.toolbar_right02_title, "field 'mToolbarRight02Title' and method 'onViewClicked'");
    target.mToolbarRight02Title = Utils.castView(view, R.id.toolbar_right02_title, "field 'mToolbarRight02Title'", TextView.class);
    // Kept so unbind can remove the listener from this exact view.
    viewToolbarRight02Title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    viewToolbarLeftTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyRightActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHorizontalNavigationBar = null;
    target.mRvSynergy = null;
    target.Llnodata = null;
    target.mRefreshLayout = null;
    target.mToolbarRight02Title = null;

    // Removing the listeners stops later clicks from reaching the activity after its fields have
    // been nulled.
    viewToolbarRight02Title.setOnClickListener(null);
    viewToolbarRight02Title = null;
    viewToolbarLeftTitle.setOnClickListener(null);
    viewToolbarLeftTitle = null;
  }
}

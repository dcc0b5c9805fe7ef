/*
 * Connects FormTemplateActivity to its layout: the toolbar views, tab layout and recycler view are
 * found in the source view and stored in the activity's fields. The left title, the right title
 * and the recycler view each get a debounced click listener that passes the clicked view to
 * onViewClicked. Those three views are also kept here so unbind can remove their listeners after
 * it clears the activity's fields. A second unbind throws.
 */
package com.rallerel.oa.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class FormTemplateActivity_ViewBinding implements Unbinder {
  private FormTemplateActivity target;

  private View mToolbarLefttitleView;
  private View mToolbarRightTitleView;
  private View mRecyclerviewView;

  @UiThread
  public FormTemplateActivity_ViewBinding(FormTemplateActivity target) {
    // Uses the window's decor view as the source, so setContentView must run before binding, as it
    // does in FormTemplateActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormTemplateActivity_ViewBinding(final FormTemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and the method,
    // so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    mToolbarLefttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, and passing v lets onViewClicked tell them
        // apart by view id.
        target.onViewClicked(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle' and method 'onViewClicked'");
    target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    mToolbarRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview' and method 'onViewClicked'");
    target.mRecyclerview = Utils.castView(view, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    mRecyclerviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later call fails the null check above.
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarRightTitle = null;
    target.mToolbarMe = null;
    target.mRecyclerview = null;
    target.mTabLayout = null;

    mToolbarLefttitleView.setOnClickListener(null);
    mToolbarLefttitleView = null;
    mToolbarRightTitleView.setOnClickListener(null);
    mToolbarRightTitleView = null;
    mRecyclerviewView.setOnClickListener(null);
    mRecyclerviewView = null;
  }
}

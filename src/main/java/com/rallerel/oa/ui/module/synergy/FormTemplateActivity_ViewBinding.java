/*
 * Binds FormTemplateActivity's toolbar, RecyclerView and TabLayout into its fields and sends
 * clicks on the left title, right title and RecyclerView to onViewClicked(View), which switches on
 * the clicked view's id. The three clickable views are also kept here so unbind can remove their
 * listeners; unbind then clears every bound field and refuses a second call.
 */
package com.rallerel.oa.ui.module.synergy;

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

  private View view2131298959;

  private View view2131298963;

  private View view2131298260;

  @UiThread
  public FormTemplateActivity_ViewBinding(FormTemplateActivity target) {
    // Uses the activity's decor view as the search root, so every id must already be in the
    // content view set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormTemplateActivity_ViewBinding(final FormTemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in the message;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131298959 = view;
    // DebouncingOnClickListener ignores further clicks until the current main-thread pass ends, so
    // a fast double tap does not call onViewClicked twice in that pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle' and method 'onViewClicked'");
    target.mToolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    view2131298963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    // The RecyclerView is both a bound field and a click source; its clicks pass the RecyclerView
    // itself to onViewClicked.
    view = Utils.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview' and method 'onViewClicked'");
    target.mRecyclerview = Utils.castView(view, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view2131298260 = view;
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
    // Clearing target first makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarRightTitle = null;
    target.mToolbarMe = null;
    target.mRecyclerview = null;
    target.mTabLayout = null;

    // Listeners are removed through the views stored here, because the activity's fields were just
    // set to null.
    view2131298959.setOnClickListener(null);
    view2131298959 = null;
    view2131298963.setOnClickListener(null);
    view2131298963 = null;
    view2131298260.setOnClickListener(null);
    view2131298260 = null;
  }
}

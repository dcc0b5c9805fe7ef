/*
 * Connects CreateWorkOrderActivity's fields to views in its layout, routes clicks on five views to
 * the activity's onViewClicked, and undoes all of it in unbind. The constructor fills nine target
 * fields and keeps the five clickable views in its own fields, because unbind needs them to remove
 * the listeners after the target's fields are cleared. The constructor must run after the layout
 * is set, and unbind may run only once.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class CreateWorkOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private CreateWorkOrderActivity target;

  /**
   * Clickable views are held here rather than read back from the target, since three of them have
   * no target field and unbind clears the target's fields before removing listeners.
   */
  private View mTvSelectDepart;

  private View mTvSelectProblem;

  private View mToolbarLefttitle;

  private View mLlparent;

  private View mTvSure;

  @UiThread
  public CreateWorkOrderActivity_ViewBinding(CreateWorkOrderActivity target) {
    // Binds against the window's decor view, so every id below is searched for in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateWorkOrderActivity_ViewBinding(final CreateWorkOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field or method in that error.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvDepartment'", RecyclerView.class);
    target.rvWorkType = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'rvWorkType'", RecyclerView.class);
    // Looked up once as a plain View, so the same instance is both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_selectDepart' and method 'onViewClicked'");
    target.tv_selectDepart = Utils.castView(view, R.id.tv_select, "field 'tv_selectDepart'", TextView.class);
    mTvSelectDepart = view;
    // A debouncing listener drops further clicks until the main thread has run its next posted
    // task, so a double tap calls onViewClicked once. The clicked view is passed on so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select1, "field 'tv_selectProblem' and method 'onViewClicked'");
    target.tv_selectProblem = Utils.castView(view, R.id.tv_select1, "field 'tv_selectProblem'", TextView.class);
    mTvSelectProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    // Bound only for its click; the activity gets no field for this view, nor for the two below.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    mToolbarLefttitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llparent, "method 'onViewClicked'");
    mLlparent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    mTvSure = view;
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
    CreateWorkOrderActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.rvDepartment = null;
    target.rvWorkType = null;
    target.tv_selectDepart = null;
    target.tv_selectProblem = null;
    target.et_content = null;
    target.rv_photos = null;
    target.anchor = null;
    target.mToolbarMe = null;

    // Removing each listener stops the view from holding an anonymous listener that references the
    // activity.
    mTvSelectDepart.setOnClickListener(null);
    mTvSelectDepart = null;
    mTvSelectProblem.setOnClickListener(null);
    mTvSelectProblem = null;
    mToolbarLefttitle.setOnClickListener(null);
    mToolbarLefttitle = null;
    mLlparent.setOnClickListener(null);
    mLlparent = null;
    mTvSure.setOnClickListener(null);
    mTvSure = null;
  }
}

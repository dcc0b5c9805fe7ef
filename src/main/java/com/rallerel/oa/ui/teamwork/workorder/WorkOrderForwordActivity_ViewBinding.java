/*
 * Connects WorkOrderForwordActivity's eight view fields to its layout and sends taps on four views
 * (select field, confirm button, toolbar left title and parent layout) to the single onViewClicked
 * method. tv_select and tv_sure are both fields and click targets, so each is looked up once, cast
 * for the field, and kept so its listener can be removed. unbind clears all eight fields and all
 * four listeners, and it throws if called twice.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class WorkOrderForwordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null marks a binding that is already released.
   */
  private WorkOrderForwordActivity target;

  /**
   * These four views are held only so unbind can take their listeners off.
   */
  private View tvSelectView;
  private View tvSureView;
  private View toolbarLefttitleView;
  private View llparentView;

  @UiThread
  public WorkOrderForwordActivity_ViewBinding(WorkOrderForwordActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderForwordActivity_ViewBinding(final WorkOrderForwordActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click target; castView fails with the quoted
    // description if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onViewClicked'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    tvSelectView = view;
    // Debounced, so rapid repeat taps are dropped; for tv_sure this keeps a double tap from
    // sending the request twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClicked'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_tips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tv_tips1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    toolbarLefttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llparent has no field; it is wired only so that a tap outside the list closes it.
    view = Utils.findRequiredView(source, R.id.llparent, "method 'onViewClicked'");
    llparentView = view;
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
    WorkOrderForwordActivity target = this.target;
    // Releasing twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_select = null;
    target.tv_sure = null;
    target.tv_content = null;
    target.tv_title = null;
    target.et_content = null;
    target.tv_tip = null;
    target.tv_tips1 = null;

    // Removing the listeners ends the views' references back to the activity through the anonymous
    // classes.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    llparentView.setOnClickListener(null);
    llparentView = null;
  }
}

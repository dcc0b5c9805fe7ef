/*
 * Binds WorkorderCommentActivity's six view fields to its layout and wires the submit button and
 * the toolbar left title to onViewClicked. The radio group and buttons are only looked up here;
 * the activity sets their change listener itself after binding. unbind clears the fields and both
 * listeners, and it can run only once.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class WorkorderCommentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private WorkorderCommentActivity target;

  private View tvSubmitView;
  private View toolbarLefttitleView;

  @UiThread
  public WorkorderCommentActivity_ViewBinding(WorkorderCommentActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkorderCommentActivity_ViewBinding(final WorkorderCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRgparent = Utils.findRequiredViewAsType(source, R.id.rg_parent, "field 'mRgparent'", RadioGroup.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Submit is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // Debouncing drops rapid repeat taps, so a double tap on submit does not post the rating twice
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
    // The toolbar title is clickable but has no field on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "method 'onViewClicked'");
    toolbarLefttitleView = view;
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
    WorkorderCommentActivity target = this.target;
    // Releasing twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgparent = null;
    target.et_content = null;
    target.tv_submit = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;

    // Detaching the listeners ends their references to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
  }
}

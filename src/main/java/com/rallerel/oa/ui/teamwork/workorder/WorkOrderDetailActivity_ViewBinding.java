/*
 * Looks up twenty-one views in a work-order detail layout and stores them in fields of
 * WorkOrderDetailActivity, then sends taps on the toolbar's left title to the activity's
 * onViewClicked. The constructors must run after the activity's content view is set, because each
 * lookup fails when its id is missing from the tree under the source view. unbind reverses the
 * work: it clears every field it filled and removes the one click listener, and it can run only
 * once per binding.
 */
package com.rallerel.oa.ui.teamwork.workorder;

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

public class WorkOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private WorkOrderDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener it installed; this view is not stored on the
   * activity.
   */
  private View toolbarLefttitleView;

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's window are found,
    // the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(final WorkOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent or the view is
    // not of the given class. A layout change that drops or retypes one of these views therefore
    // fails here at bind time, not later as a null field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    target.ll_makecall = Utils.findRequiredViewAsType(source, R.id.ll_makecall, "field 'll_makecall'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_problem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tv_problem'", TextView.class);
    target.tv_work_order_id = Utils.findRequiredViewAsType(source, R.id.tv_work_order_id, "field 'tv_work_order_id'", TextView.class);
    target.tv_file_list = Utils.findRequiredViewAsType(source, R.id.tv_file_list, "field 'tv_file_list'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_receipt_time = Utils.findRequiredViewAsType(source, R.id.tv_receipt_time, "field 'tv_receipt_time'", TextView.class);
    target.tv_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tv_complete_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.frecyclerView = Utils.findRequiredViewAsType(source, R.id.frecyclerView, "field 'frecyclerView'", RecyclerView.class);
    target.ll_fuyan = Utils.findRequiredViewAsType(source, R.id.ll_fuyan, "field 'll_fuyan'", LinearLayout.class);
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.tv_deal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tv_deal'", TextView.class);
    target.tv_has_deal = Utils.findRequiredViewAsType(source, R.id.tv_has_deal, "field 'tv_has_deal'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_forword = Utils.findRequiredViewAsType(source, R.id.tv_forword, "field 'tv_forword'", TextView.class);
    target.ll_files = Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'll_files'", LinearLayout.class);
    target.tv_fuyan = Utils.findRequiredViewAsType(source, R.id.tv_fuyan, "field 'tv_fuyan'", TextView.class);
    target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
    // The toolbar title is wired for clicks but not stored on the activity; the debouncing
    // listener passes the tap to onViewClicked, which acts on the view id.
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
    WorkOrderDetailActivity target = this.target;
    // A second call fails loudly instead of running into a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.tv_name = null;
    target.tv_phone_num = null;
    target.ll_makecall = null;
    target.tv_title = null;
    target.tv_problem = null;
    target.tv_work_order_id = null;
    target.tv_file_list = null;
    target.tv_create_time = null;
    target.tv_receipt_time = null;
    target.tv_complete_time = null;
    target.recyclerView = null;
    target.frecyclerView = null;
    target.ll_fuyan = null;
    target.rl_info = null;
    target.tv_deal = null;
    target.tv_has_deal = null;
    target.tv_comment = null;
    target.tv_forword = null;
    target.ll_files = null;
    target.tv_fuyan = null;
    target.tv_plan = null;

    // Removing the listener ends the view's reference back to target, which the anonymous listener
    // holds.
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
  }
}

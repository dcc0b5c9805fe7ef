/*
 * Looks up the sixteen views of a work order list row by id, casts each to TextView or
 * LinearLayout and stores it in the matching holder field; unbind then nulls the same fields. The
 * constructor must run on the UI thread with the row's inflated view, and unbind may be called
 * only once.
 */
package com.rallerel.oa.ui.teamwork.workorder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class WorkOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a repeated call is detected.
   */
  private WorkOrderListAdapter.ViewHolder target;

  @UiThread
  public WorkOrderListAdapter$ViewHolder_ViewBinding(WorkOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks the id or the view has another type, binding
    // throws, and the description string names the field that failed.
    target.mTvWorkNum = Utils.findRequiredViewAsType(source, R.id.tv_work_num, "field 'mTvWorkNum'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_create_user = Utils.findRequiredViewAsType(source, R.id.tv_create_user, "field 'tv_create_user'", TextView.class);
    // The two phone containers are LinearLayouts; every other field is a TextView.
    target.ll_call_phone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'll_call_phone'", LinearLayout.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_get_time = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'tv_get_time'", TextView.class);
    target.tv_forword = Utils.findRequiredViewAsType(source, R.id.tv_forword, "field 'tv_forword'", TextView.class);
    target.deal = Utils.findRequiredViewAsType(source, R.id.deal, "field 'deal'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_get = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_time_status = Utils.findRequiredViewAsType(source, R.id.tv_time_status, "field 'tv_time_status'", TextView.class);
    target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderListAdapter.ViewHolder target = this.target;
    // Guards against a double unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views; the holder object
    // itself is kept, only emptied.
    target.mTvWorkNum = null;
    target.tv_create_time = null;
    target.tv_create_user = null;
    target.ll_call_phone = null;
    target.tv_question = null;
    target.tv_get_time = null;
    target.tv_forword = null;
    target.deal = null;
    target.tv_look = null;
    target.tv_comment = null;
    target.tv_get = null;
    target.tv_status = null;
    target.tv_people = null;
    target.tv_time_status = null;
    target.tv_plan = null;
    target.ll_phone = null;
  }
}

/*
 * Copies the seven views named by the fragment's @BindView fields from the inflated layout into
 * those fields, and clears them again on unbind.
 */
package com.rallerel.oa.ui.workplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class WorkPlaceFragment_ViewBinding implements Unbinder {
  private WorkPlaceFragment target;

  /**
   * Each lookup throws if its id is missing from source or has another view type, and names the
   * field in the message.
   */
  @UiThread
  public WorkPlaceFragment_ViewBinding(WorkPlaceFragment target, View source) {
    this.target = target;

    target.rvCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonEdit = Utils.findRequiredViewAsType(source, R.id.tv_common_edit, "field 'tvCommonEdit'", TextView.class);
    target.ll_common = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'll_common'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
    target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPlaceFragment target = this.target;
    // Unbind works once: it clears the stored target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommon = null;
    target.tvCommonTitle = null;
    target.tvCommonEdit = null;
    target.ll_common = null;
    target.ll_more = null;
    target.rvMore = null;
    target.tvMoreTitle = null;
  }
}

/*
 * Fills the single text field of a CommonTemplateAdapter row holder from the row view by id, and
 * clears it again on unbind.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class CommonTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonTemplateAdapter.ViewHolder target;

  @UiThread
  public CommonTemplateAdapter$ViewHolder_ViewBinding(CommonTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTemplateName = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'mTvTemplateName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTemplateAdapter.ViewHolder target = this.target;
    // Clearing target before the field makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTemplateName = null;
  }
}

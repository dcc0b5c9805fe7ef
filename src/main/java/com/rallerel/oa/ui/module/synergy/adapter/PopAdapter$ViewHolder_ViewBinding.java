/*
 * Binds the name text, icon, content area and divider of one popup row to PopAdapter.ViewHolder
 * fields, and clears them again in unbind().
 */
package com.rallerel.oa.ui.module.synergy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class PopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopAdapter.ViewHolder target;

  @UiThread
  public PopAdapter$ViewHolder_ViewBinding(PopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv, "field 'icon'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // The divider is looked up as a plain View, so no cast check applies to it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PopAdapter.ViewHolder target = this.target;
    // Calling unbind() a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.icon = null;
    target.content = null;
    target.line = null;
  }
}

/*
 * Wires the two views of a FilmPopAdapter row holder to the matching views of the row layout, and
 * later releases them. The holder's ButterKnife.bind call creates this object, and unbind may be
 * called only once.
 */
package com.rallerel.oa.ui.module.film.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class FilmPopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilmPopAdapter.ViewHolder target;

  @UiThread
  public FilmPopAdapter$ViewHolder_ViewBinding(FilmPopAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that quotes the field name if the id is absent from the row
    // layout or the view has another type, so the layout must hold both ids.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilmPopAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.content = null;
  }
}

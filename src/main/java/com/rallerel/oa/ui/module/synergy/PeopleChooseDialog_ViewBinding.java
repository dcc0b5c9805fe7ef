/*
 * Fills PeopleChooseDialog's content field by looking up the required container id in the given
 * root view, throwing if it is missing; unbind clears the field and throws if called a second
 * time.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class PeopleChooseDialog_ViewBinding implements Unbinder {
  private PeopleChooseDialog target;

  @UiThread
  public PeopleChooseDialog_ViewBinding(PeopleChooseDialog target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleChooseDialog_ViewBinding(PeopleChooseDialog target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}

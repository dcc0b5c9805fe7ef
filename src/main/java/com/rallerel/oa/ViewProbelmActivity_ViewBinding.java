/*
 * Binds the five view fields of ViewProbelmActivity to views found by id, and nulls them again on
 * unbind so the activity no longer holds those views.
 */
package com.rallerel.oa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pl.wheelview.WheelView;

public class ViewProbelmActivity_ViewBinding implements Unbinder {
  private ViewProbelmActivity target;

  @UiThread
  public ViewProbelmActivity_ViewBinding(ViewProbelmActivity target) {
    // With no explicit root, the search uses the activity's window decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewProbelmActivity_ViewBinding(ViewProbelmActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message names the field if the id is absent or the
    // view has another type, instead of storing null.
    target.mCheckBox01 = Utils.findRequiredViewAsType(source, R.id.checkBox01, "field 'mCheckBox01'", CheckBox.class);
    target.mCheckBox02 = Utils.findRequiredViewAsType(source, R.id.checkBox02, "field 'mCheckBox02'", CheckBox.class);
    target.mLinearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'mLinearlayout'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    target.mWeelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'mWeelview'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewProbelmActivity target = this.target;
    // Clearing target first makes a second unbind fail at once with this exception rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox01 = null;
    target.mCheckBox02 = null;
    target.mLinearlayout = null;
    target.mEditText = null;
    target.mWeelview = null;
  }
}

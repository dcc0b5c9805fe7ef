/*
 * Connects BaseActivity's title-bar fields to views found by id, and forwards clicks on the back
 * button and the two right-hand buttons to the activity's onClicked methods. The binding keeps the
 * target and the three clickable views so that unbind can null the activity's fields and remove
 * the listeners. flContent is not bound here; BaseActivity finds it itself.
 */
package com.rallerel.oa.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View view2131297901;

  private View view2131297905;

  private View view2131297906;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // When only the activity is given, lookups search its whole window through the decor view,
    // which holds the base layout and the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the field when an id is absent, so a layout
    // missing any of these ids fails at bind time.
    target.mFraLayoutHeadView = Utils.findRequiredViewAsType(source, R.id.fra_layout_head_view, "field 'mFraLayoutHeadView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClickedBack'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", TextView.class);
    view2131297901 = view;
    // DebouncingOnClickListener drops clicks that arrive before it is re-enabled on the main
    // thread, so a rapid double tap calls onClickedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBack(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_base_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_func1, "field 'toolbarRightFunc1' and method 'onClickedRightFunc1Buttton'");
    target.toolbarRightFunc1 = Utils.castView(view, R.id.toolbar_right_func1, "field 'toolbarRightFunc1'", TextView.class);
    view2131297905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRightFunc1Buttton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_func2, "field 'toolbarRightFunc2' and method 'onClickedRightFunc2Buttton'");
    // No cast is needed because the field is declared as View, so any view type may carry this id.
    target.toolbarRightFunc2 = view;
    view2131297906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRightFunc2Buttton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above.
    this.target = null;

    target.mFraLayoutHeadView = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRightFunc1 = null;
    target.toolbarRightFunc2 = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold.
    view2131297901.setOnClickListener(null);
    view2131297901 = null;
    view2131297905.setOnClickListener(null);
    view2131297905 = null;
    view2131297906.setOnClickListener(null);
    view2131297906 = null;
  }
}

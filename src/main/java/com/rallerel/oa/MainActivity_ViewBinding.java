/*
 * Binds MainActivity's views by id, assigns its fields, and attaches debouncing click listeners
 * that forward to onViewClicked. Each clicked view is kept so unbind can detach its listener and
 * clear the activity's fields in one pass.
 */
package com.rallerel.oa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws instead of clearing the fields twice.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listeners. Buttons 4 to 7 have no matching field in
   * MainActivity, so these references are the only handles to them.
   */
  private View button1Click;
  private View button2Click;
  private View button3Click;
  private View button4Click;
  private View button5Click;
  private View button6Click;
  private View button7Click;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mToolbarLefticon = Utils.findRequiredViewAsType(source, R.id.toolbar_lefticon, "field 'mToolbarLefticon'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRighticon = Utils.findRequiredViewAsType(source, R.id.toolbar_righticon, "field 'mToolbarRighticon'", ImageView.class);
    target.mToolbarRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
    View view;
    // Each view is looked up once and the same reference serves the field, the listener, and the
    // later unbind.
    view = Utils.findRequiredView(source, R.id.button_1, "field 'button_1' and method 'onViewClicked'");
    target.button_1 = Utils.castView(view, R.id.button_1, "field 'button_1'", Button.class);
    button1Click = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // so a double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_2, "field 'button_2' and method 'onViewClicked'");
    target.button_2 = Utils.castView(view, R.id.button_2, "field 'button_2'", Button.class);
    button2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_3, "field 'button_3' and method 'onViewClicked'");
    target.button_3 = Utils.castView(view, R.id.button_3, "field 'button_3'", Button.class);
    button3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Buttons 4 to 7 only get a click listener; no field is assigned.
    view = Utils.findRequiredView(source, R.id.button_4, "method 'onViewClicked'");
    button4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_5, "method 'onViewClicked'");
    button5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_6, "method 'onViewClicked'");
    button6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_7, "method 'onViewClicked'");
    button7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Fails fast on a repeated unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefticon = null;
    target.mToolbarTitle = null;
    target.mToolbarRighticon = null;
    target.mToolbarRightTitle = null;
    target.mToolbarMe = null;
    target.anchor = null;
    target.button_1 = null;
    target.button_2 = null;
    target.button_3 = null;

    // The listeners are cleared before the references are dropped, so these views stop calling
    // into the activity.
    button1Click.setOnClickListener(null);
    button1Click = null;
    button2Click.setOnClickListener(null);
    button2Click = null;
    button3Click.setOnClickListener(null);
    button3Click = null;
    button4Click.setOnClickListener(null);
    button4Click = null;
    button5Click.setOnClickListener(null);
    button5Click = null;
    button6Click.setOnClickListener(null);
    button6Click = null;
    button7Click.setOnClickListener(null);
    button7Click = null;
  }
}

/*
 * Connects MainActivity01's views and clicks to the layout. The constructor looks up each required
 * view under source, stores six views and three buttons in the activity's fields, and gives all
 * five buttons a debouncing listener that forwards to onViewClicked. It keeps a reference to each
 * clicked view so that unbind can detach those listeners and clear the activity's fields. A second
 * unbind call throws IllegalStateException.
 */
package com.rallerel.oa.testdemo;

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

import com.rallerel.oa.R;

public class MainActivity01_ViewBinding implements Unbinder {
  private MainActivity01 target;

  /**
   * Kept so that unbind can remove the listeners; buttons 4 and 5 have no field in the activity,
   * so these are their only stored references.
   */
  private View button1View;
  private View button2View;
  private View button3View;
  private View button4View;
  private View button5View;

  @UiThread
  public MainActivity01_ViewBinding(MainActivity01 target) {
    // Searches from the window's decor view, so setContentView must have run before this binding
    // is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity01_ViewBinding(final MainActivity01 target, View source) {
    this.target = target;

    View view;
    target.mToolbarLefticon = Utils.findRequiredViewAsType(source, R.id.toolbar_lefticon, "field 'mToolbarLefticon'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRighticon = Utils.findRequiredViewAsType(source, R.id.toolbar_righticon, "field 'mToolbarRighticon'", ImageView.class);
    target.mToolbarRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
    // The description string goes into the error raised when the id is missing from the layout or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.button_1, "field 'button_1' and method 'onViewClicked'");
    target.button_1 = Utils.castView(view, R.id.button_1, "field 'button_1'", Button.class);
    button1View = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, then passes the clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_2, "field 'button_2' and method 'onViewClicked'");
    target.button_2 = Utils.castView(view, R.id.button_2, "field 'button_2'", Button.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_3, "field 'button_3' and method 'onViewClicked'");
    target.button_3 = Utils.castView(view, R.id.button_3, "field 'button_3'", Button.class);
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_4, "method 'onViewClicked'");
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_5, "method 'onViewClicked'");
    button5View = view;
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
    MainActivity01 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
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

    // The listeners are set to null so the buttons no longer hold references back to the activity.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
  }
}

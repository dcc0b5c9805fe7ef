/*
 * Connects Main03Activity's annotated fields and click handler to views found under a root view.
 * The constructor looks up each required view, casts and assigns the fields, and gives all six
 * buttons debouncing listeners that forward to onViewClicked. Each button view is kept so unbind
 * can detach its listener. unbind clears the fields and listeners and may run only once per
 * binding.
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

public class Main03Activity_ViewBinding implements Unbinder {
  private Main03Activity target;

  /**
   * Held so unbind can remove listeners; buttons 4 to 6 have no field in the activity, so these
   * are the binding's only references to them.
   */
  private View button1ClickTarget;
  private View button2ClickTarget;
  private View button3ClickTarget;
  private View button4ClickTarget;
  private View button5ClickTarget;
  private View button6ClickTarget;

  @UiThread
  public Main03Activity_ViewBinding(Main03Activity target) {
    // The one-argument form searches from the activity's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main03Activity_ViewBinding(final Main03Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.mToolbarLefticon = Utils.findRequiredViewAsType(source, R.id.toolbar_lefticon, "field 'mToolbarLefticon'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRighticon = Utils.findRequiredViewAsType(source, R.id.toolbar_righticon, "field 'mToolbarRighticon'", ImageView.class);
    target.mToolbarRightTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_right_title, "field 'mToolbarRightTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", LinearLayout.class);
    // Looked up once, then cast for the field and reused as the listener host.
    view = Utils.findRequiredView(source, R.id.button_1, "field 'button_1' and method 'onViewClicked'");
    target.button_1 = Utils.castView(view, R.id.button_1, "field 'button_1'", Button.class);
    button1ClickTarget = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_2, "field 'button_2' and method 'onViewClicked'");
    target.button_2 = Utils.castView(view, R.id.button_2, "field 'button_2'", Button.class);
    button2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_3, "field 'button_3' and method 'onViewClicked'");
    target.button_3 = Utils.castView(view, R.id.button_3, "field 'button_3'", Button.class);
    button3ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a method binding exists for button_4, so no cast or field assignment is made.
    view = Utils.findRequiredView(source, R.id.button_4, "method 'onViewClicked'");
    button4ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_5, "method 'onViewClicked'");
    button5ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_6, "method 'onViewClicked'");
    button6ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Main03Activity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so any repeated call reaches the check above.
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

    // Detaching the listeners drops the anonymous listeners' hold on the activity.
    button1ClickTarget.setOnClickListener(null);
    button1ClickTarget = null;
    button2ClickTarget.setOnClickListener(null);
    button2ClickTarget = null;
    button3ClickTarget.setOnClickListener(null);
    button3ClickTarget = null;
    button4ClickTarget.setOnClickListener(null);
    button4ClickTarget = null;
    button5ClickTarget.setOnClickListener(null);
    button5ClickTarget = null;
    button6ClickTarget.setOnClickListener(null);
    button6ClickTarget = null;
  }
}

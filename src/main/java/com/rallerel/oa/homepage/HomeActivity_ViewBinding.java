/*
 * Wires the HomeActivity screen to its layout by looking up the pager, five bottom tab buttons and
 * their radio group from a source view and storing them in the activity's fields. Each tab button
 * gets a click listener that forwards to the activity's single onViewClicked handler, so that
 * handler must tell the tabs apart by the clicked view. The tab views are also kept in this
 * object's own fields so that unbind can later detach their listeners. Binding happens once in the
 * constructor; unbind must be called at most once, after which the activity's view fields are
 * null.
 */
package com.rallerel.oa.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.widget.AppRadioButton;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept only so unbind can remove the listeners registered on these views.
   */
  private View messageView;
  private View synericonView;
  private View workbenchView;
  private View addressbookView;
  private View youView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the lookup root, so all ids are searched in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view is of another type, so a layout
    // change fails here rather than leaving a null field.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp_homeact_parent, "field 'mViewpager'", ViewPager.class);
    View view;
    // The description names both the field and the handler, since this one view serves both and
    // appears in any failure message.
    view = Utils.findRequiredView(source, R.id.rb_message, "field 'mRbMessage' and method 'onViewClicked'");
    target.mRbMessage = Utils.castView(view, R.id.rb_message, "field 'mRbMessage'", AppRadioButton.class);
    messageView = view;
    // The debouncing listener filters rapid repeated taps before they reach the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_synericon, "field 'mRbSynericon' and method 'onViewClicked'");
    target.mRbSynericon = Utils.castView(view, R.id.rb_synericon, "field 'mRbSynericon'", RadioButton.class);
    synericonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_workbench, "field 'mRbWorkbench' and method 'onViewClicked'");
    target.mRbWorkbench = Utils.castView(view, R.id.rb_workbench, "field 'mRbWorkbench'", AppRadioButton.class);
    workbenchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_addressbook, "field 'mRbAddressbook' and method 'onViewClicked'");
    target.mRbAddressbook = Utils.castView(view, R.id.rb_addressbook, "field 'mRbAddressbook'", RadioButton.class);
    addressbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_you, "field 'mRbYou' and method 'onViewClicked'");
    target.mRbYou = Utils.castView(view, R.id.rb_you, "field 'mRbYou'", RadioButton.class);
    youView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The radio group is bound last and has no listener; clicks are handled per button only.
    target.mRgparent = Utils.findRequiredViewAsType(source, R.id.rg_parent, "field 'mRgparent'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the object is marked unbound even if a later step throws.
    this.target = null;

    target.mViewpager = null;
    target.mRbMessage = null;
    target.mRbSynericon = null;
    target.mRbWorkbench = null;
    target.mRbAddressbook = null;
    target.mRbYou = null;
    target.mRgparent = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    messageView.setOnClickListener(null);
    messageView = null;
    synericonView.setOnClickListener(null);
    synericonView = null;
    workbenchView.setOnClickListener(null);
    workbenchView = null;
    addressbookView.setOnClickListener(null);
    addressbookView = null;
    youView.setOnClickListener(null);
    youView = null;
  }
}

/*
 * Attaches a debounced click listener to five child views of an ItemLinearLayout: the radio group,
 * edit text, checkbox, expandable text and inner linear layout. Each listener passes the clicked
 * view to the layout's onViewClicked. None of these views is stored in the layout's fields. unbind
 * removes the five listeners and can run only once.
 */
package com.rallerel.oa.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class ItemLinearLayout_ViewBinding implements Unbinder {
  private ItemLinearLayout target;

  private View mRadiogroupView;
  private View mEdittextView;
  private View mCheckboxView;
  private View mExpandableTextView;
  private View mLinearlayoutView;

  @UiThread
  public ItemLinearLayout_ViewBinding(ItemLinearLayout target) {
    // The layout serves as both target and source, so the five ids are looked up among its own
    // children and must already be there when this runs.
    this(target, target);
  }

  @UiThread
  public ItemLinearLayout_ViewBinding(final ItemLinearLayout target, View source) {
    this.target = target;

    View view;
    // The error text names only the method because these views are bound to the click method
    // alone, not to a field.
    view = Utils.findRequiredView(source, R.id.radiogroup, "method 'onViewClicked'");
    mRadiogroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call onViewClicked, which tells them apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edittext, "method 'onViewClicked'");
    mEdittextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox, "method 'onViewClicked'");
    mCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.expandable_text, "method 'onViewClicked'");
    mExpandableTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout, "method 'onViewClicked'");
    mLinearlayoutView = view;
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
    // There are no bound fields on the layout to null out, so unbind only resets target and then
    // removes and forgets each listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mRadiogroupView.setOnClickListener(null);
    mRadiogroupView = null;
    mEdittextView.setOnClickListener(null);
    mEdittextView = null;
    mCheckboxView.setOnClickListener(null);
    mCheckboxView = null;
    mExpandableTextView.setOnClickListener(null);
    mExpandableTextView = null;
    mLinearlayoutView.setOnClickListener(null);
    mLinearlayoutView = null;
  }
}

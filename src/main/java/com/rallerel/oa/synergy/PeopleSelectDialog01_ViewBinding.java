/*
 * Connects the views of a PeopleSelectDialog01 to its fields and sends clicks on two of them to
 * the dialog's onViewClicked, then undoes this in unbind. The constructor looks up each view by id
 * under a source view, casts it to the field's type and assigns it to the dialog. The two
 * clickable views are also kept in this object's own fields so unbind can detach their listeners
 * later. The target field is the shared state: unbind clears it first, so a second unbind call
 * throws.
 */
package com.rallerel.oa.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;

public class PeopleSelectDialog01_ViewBinding implements Unbinder {
  private PeopleSelectDialog01 target;

  private View view7f08020b;

  private View view7f08009a;

  @UiThread
  public PeopleSelectDialog01_ViewBinding(PeopleSelectDialog01 target) {
    // Uses the window's decor view as the root for every lookup, so the dialog's content must
    // already be set, or a required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleSelectDialog01_ViewBinding(final PeopleSelectDialog01 target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same instance serves both as the cast field and
    // as the click source saved in view7f08020b.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view7f08020b = view;
    // DebouncingOnClickListener ignores a click that comes right after one it already handled, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditTextWithDel.class);
    view7f08009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_depart, "field 'mRecyclerview'", RecyclerView.class);
    target.mBtEnsure = Utils.findRequiredViewAsType(source, R.id.bt_ensure, "field 'mBtEnsure'", Button.class);
    target.cusprogress02 = Utils.findRequiredViewAsType(source, R.id.cusprogress02, "field 'cusprogress02'", LinearLayout.class);
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'mRvPeople'", RecyclerView.class);
    target.mRvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'mRvChoose'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleSelectDialog01 target = this.target;
    // A second unbind finds target already null and fails here, before it would touch any cleared
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mEtSearch = null;
    target.mRecyclerview = null;
    target.mBtEnsure = null;
    target.cusprogress02 = null;
    target.mRvPeople = null;
    target.mRvChoose = null;

    // Listeners are removed through the saved view references because the target's fields were set
    // to null just above.
    view7f08020b.setOnClickListener(null);
    view7f08020b = null;
    view7f08009a.setOnClickListener(null);
    view7f08009a = null;
  }
}

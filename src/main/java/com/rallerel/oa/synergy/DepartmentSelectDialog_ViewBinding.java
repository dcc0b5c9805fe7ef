/*
 * Finds each @BindView view of DepartmentSelectDialog under a source view, stores it in the
 * matching field, and routes clicks on the left title and the search box to onViewClicked. unbind
 * later clears those fields and removes both click listeners.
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
import com.rallerel.oa.addressbook.customsearch_indexlist.EditTextWithDel;

public class DepartmentSelectDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private DepartmentSelectDialog target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View toolbarLefttitleView;
  private View etSearchView;

  @UiThread
  public DepartmentSelectDialog_ViewBinding(DepartmentSelectDialog target) {
      // Searches the window's decor view, so it works only after the dialog's content view has
      // been set.
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentSelectDialog_ViewBinding(final DepartmentSelectDialog target,
      View source) {
      this.target = target;

      View view;
      // findRequiredView throws with this description if the id is not in the layout.
      view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
      target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
      toolbarLefttitleView = view;
      // DebouncingOnClickListener ignores a second click that arrives before the first is
      // released, so quick taps do not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
      target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
      view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
      target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditTextWithDel.class);
      etSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
      target.mBtEnsure = Utils.findRequiredViewAsType(source, R.id.bt_ensure, "field 'mBtEnsure'", Button.class);
      target.cusprogress02 = Utils.findRequiredViewAsType(source, R.id.cusprogress02, "field 'cusprogress02'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      DepartmentSelectDialog target = this.target;
      // A second unbind throws, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mToolbarLefttitle = null;
      target.mToolbarTitle = null;
      target.mToolbarMe = null;
      target.mEtSearch = null;
      target.mRecyclerview = null;
      target.mBtEnsure = null;
      target.cusprogress02 = null;

      // Removing the listeners stops the views from keeping the dialog reachable after unbinding.
      toolbarLefttitleView.setOnClickListener(null);
      toolbarLefttitleView = null;
      etSearchView.setOnClickListener(null);
      etSearchView = null;
  }
}

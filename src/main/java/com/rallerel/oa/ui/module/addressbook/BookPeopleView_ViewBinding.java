/*
 * Connects a BookPeopleView to the views of its own layout. The constructor finds each view by id,
 * stores it in the matching field and fails if one is missing or of another type. The toolbar left
 * title and the search field also get debounced click listeners that both call onViewClicked with
 * the clicked view. unbind releases the target, clears every field and removes those two
 * listeners, and throws if the bindings were already cleared.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;
import com.rallerel.oa.ui.teamwork.view.TeamWorkHorizontalNavigationBar;

public class BookPeopleView_ViewBinding implements Unbinder {
  private BookPeopleView target;

  /**
   * Kept so unbind can remove the click listener on this view, since that listener holds a
   * reference to the target.
   */
  private View viewToolbarLefttitle;

  private View viewEtSearch;

  @UiThread
  public BookPeopleView_ViewBinding(BookPeopleView target) {
    this(target, target);
  }

  @UiThread
  public BookPeopleView_ViewBinding(final BookPeopleView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    viewToolbarLefttitle = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so onViewClicked must tell toolbar_lefttitle and
        // et_search apart from its argument.
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditTextWithDel.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names do not always follow ids: rv_depart fills mRecyclerview, rv_right fills mRecent,
    // rl_left fills rlOrganization and rl_right fills rlRecent, so a rename on either side must
    // keep both in step.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_depart, "field 'mRecyclerview'", RecyclerView.class);
    target.mBtEnsure = Utils.findRequiredViewAsType(source, R.id.bt_ensure, "field 'mBtEnsure'", Button.class);
    target.cusprogress02 = Utils.findRequiredViewAsType(source, R.id.cusprogress02, "field 'cusprogress02'", LinearLayout.class);
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'mRvPeople'", RecyclerView.class);
    target.mRecent = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRecent'", RecyclerView.class);
    target.mRvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'mRvChoose'", RecyclerView.class);
    target.rlOrganization = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlOrganization'", FrameLayout.class);
    target.rlRecent = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRecent'", RelativeLayout.class);
    // rl_center must be a RoomListView in the layout, or the type check throws.
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RoomListView.class);
    target.mHorizontalNavigationBar = Utils.findRequiredViewAsType(source, R.id.horizontal_navigation, "field 'mHorizontalNavigationBar'", TeamWorkHorizontalNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPeopleView target = this.target;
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
    target.mRecent = null;
    target.mRvChoose = null;
    target.rlOrganization = null;
    target.rlRecent = null;
    target.rlCenter = null;
    target.mHorizontalNavigationBar = null;

    // Removing the listeners drops the references the two views hold, through their listeners, to
    // the BookPeopleView.
    viewToolbarLefttitle.setOnClickListener(null);
    viewToolbarLefttitle = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
  }
}

/*
 * Wires the views of DocumentCenterActivity's layout into its fields and sends clicks on the
 * toolbar's left title and on six LinearLayout rows to the activity's onViewClicked(View). The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * activity. For each clickable view it also keeps a private reference so that unbind() can remove
 * the listener later. Call unbind() at most once per instance, because a second call throws
 * IllegalStateException.
 */
package com.rallerel.oa.ui.workbench;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class DocumentCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which lets a repeated unbind() be detected.
   */
  private DocumentCenterActivity target;

  /**
   * Kept only so unbind() can remove the click listener from each of the seven clickable views.
   */
  private View toolbarLefttitleView;
  private View mydocumentView;
  private View companyDocumentView;
  private View documentHistoryView;
  private View commonFileLibraryView;
  private View ruleView;
  private View intellectualprepertyInformationView;

  @UiThread
  public DocumentCenterActivity_ViewBinding(DocumentCenterActivity target) {
    // When only the activity is given, the window's decor view is the root that every id is
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentCenterActivity_ViewBinding(final DocumentCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and ButterKnife uses it in the error
    // it raises when the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    // castView checks the found view against TextView before assigning it, so a layout that uses
    // another widget type for this id fails here.
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the toolbar_me layout have no click handler, so a single typed lookup is
    // enough and no view reference is kept.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    // Each of the six rows follows the same steps as the left title: find, cast, store on the
    // activity, remember, attach a debounced listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_mydocument, "field 'mLlMydocument' and method 'onViewClicked'");
    target.mLlMydocument = Utils.castView(view, R.id.ll_mydocument, "field 'mLlMydocument'", LinearLayout.class);
    mydocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_document, "field 'mLlCompanyDocument' and method 'onViewClicked'");
    target.mLlCompanyDocument = Utils.castView(view, R.id.ll_company_document, "field 'mLlCompanyDocument'", LinearLayout.class);
    companyDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_document_history, "field 'mLlDocumentHistory' and method 'onViewClicked'");
    target.mLlDocumentHistory = Utils.castView(view, R.id.ll_document_history, "field 'mLlDocumentHistory'", LinearLayout.class);
    documentHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common_file_library, "field 'mLlCommonFileLibrary' and method 'onViewClicked'");
    target.mLlCommonFileLibrary = Utils.castView(view, R.id.ll_common_file_library, "field 'mLlCommonFileLibrary'", LinearLayout.class);
    commonFileLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rule, "field 'mLlRule' and method 'onViewClicked'");
    target.mLlRule = Utils.castView(view, R.id.ll_rule, "field 'mLlRule'", LinearLayout.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intellectualpreperty_information, "field 'mLlIntellectualprepertyInformation' and method 'onViewClicked'");
    target.mLlIntellectualprepertyInformation = Utils.castView(view, R.id.ll_intellectualpreperty_information, "field 'mLlIntellectualprepertyInformation'", LinearLayout.class);
    intellectualprepertyInformationView = view;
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
    DocumentCenterActivity target = this.target;
    // The guard comes first, so a second call fails before it reaches the view fields that the
    // first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mLlMydocument = null;
    target.mLlCompanyDocument = null;
    target.mLlDocumentHistory = null;
    target.mLlCommonFileLibrary = null;
    target.mLlRule = null;
    target.mLlIntellectualprepertyInformation = null;

    // Detaching the listeners breaks the link from each view to the anonymous listener, and
    // through it to the activity, before the references are dropped.
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    mydocumentView.setOnClickListener(null);
    mydocumentView = null;
    companyDocumentView.setOnClickListener(null);
    companyDocumentView = null;
    documentHistoryView.setOnClickListener(null);
    documentHistoryView = null;
    commonFileLibraryView.setOnClickListener(null);
    commonFileLibraryView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    intellectualprepertyInformationView.setOnClickListener(null);
    intellectualprepertyInformationView = null;
  }
}

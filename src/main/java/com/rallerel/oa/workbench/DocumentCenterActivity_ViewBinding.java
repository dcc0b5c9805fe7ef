/*
 * Links DocumentCenterActivity's nine annotated fields and its click handler to the views of the
 * inflated layout, and can undo that link. The one-argument constructor searches the window's
 * decor view. The two-argument constructor looks up each id and stores the typed view in the
 * activity's field. For the seven clickable ids it also keeps its own reference and installs a
 * debouncing listener that forwards to onViewClicked. unbind nulls the activity's fields and then
 * removes those listeners through the kept references; a second call throws IllegalStateException.
 */
package com.rallerel.oa.workbench;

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
   * Activity being bound; unbind sets it to null, which marks this binding as cleared.
   */
  private DocumentCenterActivity target;

  /**
   * Each of the seven View fields keeps one clickable view, so unbind can still detach its
   * listener after the matching activity field has been nulled.
   */
  private View mLefttitleView;

  private View mMydocumentView;

  private View mCompanyDocumentView;

  private View mDocumentHistoryView;

  private View mCommonFileLibraryView;

  private View mRuleView;

  private View mIntellectualprepertyInformationView;

  @UiThread
  public DocumentCenterActivity_ViewBinding(DocumentCenterActivity target) {
    // Uses the decor view as the root of every lookup, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentCenterActivity_ViewBinding(final DocumentCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    // castView fails with the given description if the view found is not a TextView.
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    mLefttitleView = view;
    // The debouncing listener drops clicks that arrive too soon after one it has just handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and toolbar_me only fill fields; they get no listener, so no view reference is kept
    // for them.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    // The six entry rows below repeat the same look-up, cast, keep and listen steps, each under
    // its own id.
    view = Utils.findRequiredView(source, R.id.ll_mydocument, "field 'mLlMydocument' and method 'onViewClicked'");
    target.mLlMydocument = Utils.castView(view, R.id.ll_mydocument, "field 'mLlMydocument'", LinearLayout.class);
    mMydocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_document, "field 'mLlCompanyDocument' and method 'onViewClicked'");
    target.mLlCompanyDocument = Utils.castView(view, R.id.ll_company_document, "field 'mLlCompanyDocument'", LinearLayout.class);
    mCompanyDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_document_history, "field 'mLlDocumentHistory' and method 'onViewClicked'");
    target.mLlDocumentHistory = Utils.castView(view, R.id.ll_document_history, "field 'mLlDocumentHistory'", LinearLayout.class);
    mDocumentHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_common_file_library, "field 'mLlCommonFileLibrary' and method 'onViewClicked'");
    target.mLlCommonFileLibrary = Utils.castView(view, R.id.ll_common_file_library, "field 'mLlCommonFileLibrary'", LinearLayout.class);
    mCommonFileLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rule, "field 'mLlRule' and method 'onViewClicked'");
    target.mLlRule = Utils.castView(view, R.id.ll_rule, "field 'mLlRule'", LinearLayout.class);
    mRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intellectualpreperty_information, "field 'mLlIntellectualprepertyInformation' and method 'onViewClicked'");
    target.mLlIntellectualprepertyInformation = Utils.castView(view, R.id.ll_intellectualpreperty_information, "field 'mLlIntellectualprepertyInformation'", LinearLayout.class);
    mIntellectualprepertyInformationView = view;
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
    // Read into a local first, so the null check and the clearing both act on the same reference.
    DocumentCenterActivity target = this.target;
    // Makes unbind single use.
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

    // Listeners are removed through the stored views because the activity fields were nulled just
    // above.
    mLefttitleView.setOnClickListener(null);
    mLefttitleView = null;
    mMydocumentView.setOnClickListener(null);
    mMydocumentView = null;
    mCompanyDocumentView.setOnClickListener(null);
    mCompanyDocumentView = null;
    mDocumentHistoryView.setOnClickListener(null);
    mDocumentHistoryView = null;
    mCommonFileLibraryView.setOnClickListener(null);
    mCommonFileLibraryView = null;
    mRuleView.setOnClickListener(null);
    mRuleView = null;
    mIntellectualprepertyInformationView.setOnClickListener(null);
    mIntellectualprepertyInformationView = null;
  }
}

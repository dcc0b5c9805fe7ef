/*
 * Binds the views of a SynergDetailActivity layout into the activity's fields through ButterKnife
 * helpers, and sends clicks on seventeen views to the activity's single onViewClicked method. The
 * constructor finds each view by resource id under a root view and casts it to the field's widget
 * type. For each clickable view it also keeps a private reference and attaches a debouncing
 * listener. unbind reverses all of this: it clears the target, nulls every bound activity field,
 * detaches each listener and drops the kept references. A binding can be unbound only once.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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

public class SynergDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its marker that the bindings
   * were already cleared.
   */
  private SynergDetailActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners. For iv_plus, bt_know and
   * tv_create_more these references are the only handle, because no activity field receives those
   * views.
   */
  private View ivTopView;
  private View toolbarLefttitleView;
  private View tvProcessView;
  private View llAnouncementDoucumentView;
  private View tvEditView;
  private View tvOutboxFowardView;
  private View llEditOutboxView;
  private View tvSignatureView;
  private View btDealView;
  private View tvMoreView;
  private View tvDealtRetrievalView;
  private View tvDealtFowardView;
  private View tvCreateFowardView;
  private View tvCreatePressView;
  private View ivPlusView;
  private View btKnowView;
  private View tvCreateMoreView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. The
   * activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public SynergDetailActivity_ViewBinding(SynergDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SynergDetailActivity_ViewBinding(final SynergDetailActivity target, View source) {
    this.target = target;

    // Scratch reference, reassigned for each view that gets a click listener.
    View view;
    target.netScrollView = Utils.findRequiredViewAsType(source, R.id.netScrollView, "field 'netScrollView'", NestedScrollView.class);
    // Clickable views are found untyped first and then cast. The same reference then serves the
    // field, the kept reference and the listener. The description names both the field and the
    // method, so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // handling the previous one. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view itself, so the activity must tell the seventeen
        // click sources apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.ivStatusType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivStatusType'", ImageView.class);
    target.mTvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'mTvSignName'", TextView.class);
    target.mLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
    target.suggestionRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'suggestionRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    toolbarLefttitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLlAllPeople = Utils.findRequiredViewAsType(source, R.id.ll_all_people, "field 'mLlAllPeople'", LinearLayout.class);
    target.mLlUndo = Utils.findRequiredViewAsType(source, R.id.ll_undo, "field 'mLlUndo'", LinearLayout.class);
    target.mLlZhihui = Utils.findRequiredViewAsType(source, R.id.ll_zhihui, "field 'mLlZhihui'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_process, "field 'mTvProcess' and method 'onViewClicked'");
    target.mTvProcess = Utils.castView(view, R.id.tv_process, "field 'mTvProcess'", TextView.class);
    tvProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommonItemParent = Utils.findRequiredViewAsType(source, R.id.ll_common_item_parent, "field 'mCommonItemParent'", LinearLayout.class);
    target.mTableItemParent = Utils.findRequiredViewAsType(source, R.id.ll_table_item_parent, "field 'mTableItemParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_anouncement_doucument, "field 'mLlAttachment' and method 'onViewClicked'");
    target.mLlAttachment = Utils.castView(view, R.id.ll_anouncement_doucument, "field 'mLlAttachment'", LinearLayout.class);
    llAnouncementDoucumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAnounceNum = Utils.findRequiredViewAsType(source, R.id.tv_anounce_num, "field 'mTvAnounceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outbox_foward, "field 'mTvFoward' and method 'onViewClicked'");
    // The view with this id is cast to LinearLayout. The layout element must be one, and the
    // field's declared type must accept it, or castView throws.
    target.mTvFoward = Utils.castView(view, R.id.tv_outbox_foward, "field 'mTvFoward'", LinearLayout.class);
    tvOutboxFowardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_outbox, "field 'mLlEditOutbox' and method 'onViewClicked'");
    target.mLlEditOutbox = Utils.castView(view, R.id.ll_edit_outbox, "field 'mLlEditOutbox'", LinearLayout.class);
    llEditOutboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'mIvSignature' and method 'onViewClicked'");
    // This id is cast to ImageView, so the layout element must be an ImageView or a subclass for
    // the cast to pass.
    target.mIvSignature = Utils.castView(view, R.id.tv_signature, "field 'mIvSignature'", ImageView.class);
    tvSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_deal, "field 'mBtProgress' and method 'onViewClicked'");
    // bt_deal becomes the activity's Button field, and its clicks go to the same shared handler as
    // the rest.
    target.mBtProgress = Utils.castView(view, R.id.bt_deal, "field 'mBtProgress'", Button.class);
    btDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.tv_more, "field 'mIvMore'", ImageView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlProcessMore = Utils.findRequiredViewAsType(source, R.id.ll_process_more, "field 'mLlProcessMore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dealt_retrieval, "field 'mTvDealtRetrieval' and method 'onViewClicked'");
    target.mTvDealtRetrieval = Utils.castView(view, R.id.tv_dealt_retrieval, "field 'mTvDealtRetrieval'", TextView.class);
    tvDealtRetrievalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dealt_foward, "field 'mTvDealtFoward' and method 'onViewClicked'");
    target.mTvDealtFoward = Utils.castView(view, R.id.tv_dealt_foward, "field 'mTvDealtFoward'", TextView.class);
    tvDealtFowardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlEditDealt = Utils.findRequiredViewAsType(source, R.id.ll_edit_dealt, "field 'mLlEditDealt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_foward, "field 'mTvCreateFoward' and method 'onViewClicked'");
    target.mTvCreateFoward = Utils.castView(view, R.id.tv_create_foward, "field 'mTvCreateFoward'", TextView.class);
    tvCreateFowardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_press, "field 'mTvCreatePress' and method 'onViewClicked'");
    target.mTvCreatePress = Utils.castView(view, R.id.tv_create_press, "field 'mTvCreatePress'", TextView.class);
    tvCreatePressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMessageFoward = Utils.findRequiredViewAsType(source, R.id.tv_message_foward, "field 'mTvMessageFoward'", TextView.class);
    target.mTvNodo = Utils.findRequiredViewAsType(source, R.id.tv_nodo, "field 'mTvNodo'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all_people, "field 'mTvAll'", TextView.class);
    target.mLlEditCreate = Utils.findRequiredViewAsType(source, R.id.ll_edit_create, "field 'mLlEditCreate'", LinearLayout.class);
    // anchor is bound as a plain View with no cast, so any widget type under this id is accepted.
    target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
    // Bound only for its click. The description names just the method, since no field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
    ivPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_know, "method 'onViewClicked'");
    btKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_more, "method 'onViewClicked'");
    tvCreateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callers overriding this must call super, which is what CallSuper asks the lint checker to
   * enforce.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing. A second call then
    // hits the null check and throws, instead of clearing the fields again.
    SynergDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no references to the bound views. Any code that reads
    // these fields later gets null.
    target.netScrollView = null;
    target.ivTop = null;
    target.ivStatusType = null;
    target.mTvSignName = null;
    target.mLlSign = null;
    target.suggestionRecyclerview = null;
    target.mToolbarLefttitle = null;
    target.mToolbarTitle = null;
    target.mToolbarMe = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mLlAllPeople = null;
    target.mLlUndo = null;
    target.mLlZhihui = null;
    target.mTvProcess = null;
    target.mCommonItemParent = null;
    target.mTableItemParent = null;
    target.mLlAttachment = null;
    target.mTvAnounceNum = null;
    target.mTvEdit = null;
    target.mTvFoward = null;
    target.mLlEditOutbox = null;
    target.mIvSignature = null;
    target.mBtProgress = null;
    target.mIvMore = null;
    target.mLlProcessMore = null;
    target.mTvDealtRetrieval = null;
    target.mTvDealtFoward = null;
    target.mLlEditDealt = null;
    target.mTvCreateFoward = null;
    target.mTvCreatePress = null;
    target.mTvMessageFoward = null;
    target.mTvNodo = null;
    target.mTvAll = null;
    target.mLlEditCreate = null;
    target.anchor = null;

    // Each anonymous listener captures the activity through the final target parameter. Detaching
    // them removes the views' path back to the activity before the kept references are dropped.
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    toolbarLefttitleView.setOnClickListener(null);
    toolbarLefttitleView = null;
    tvProcessView.setOnClickListener(null);
    tvProcessView = null;
    llAnouncementDoucumentView.setOnClickListener(null);
    llAnouncementDoucumentView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvOutboxFowardView.setOnClickListener(null);
    tvOutboxFowardView = null;
    llEditOutboxView.setOnClickListener(null);
    llEditOutboxView = null;
    tvSignatureView.setOnClickListener(null);
    tvSignatureView = null;
    btDealView.setOnClickListener(null);
    btDealView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvDealtRetrievalView.setOnClickListener(null);
    tvDealtRetrievalView = null;
    tvDealtFowardView.setOnClickListener(null);
    tvDealtFowardView = null;
    tvCreateFowardView.setOnClickListener(null);
    tvCreateFowardView = null;
    tvCreatePressView.setOnClickListener(null);
    tvCreatePressView = null;
    // These last three views have no activity field to null, so detaching here is the only cleanup
    // they get.
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    btKnowView.setOnClickListener(null);
    btKnowView = null;
    tvCreateMoreView.setOnClickListener(null);
    tvCreateMoreView = null;
  }
}

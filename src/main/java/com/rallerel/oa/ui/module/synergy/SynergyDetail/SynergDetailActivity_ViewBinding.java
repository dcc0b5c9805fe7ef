/*
 * Connects a SynergDetailActivity to the views in its layout and sends their clicks back to it.
 * The constructor finds each view by id under a root view and stores it in an activity field. For
 * each clickable view it also keeps the view in a private field and installs a
 * DebouncingOnClickListener that calls target.onViewClicked with that view. unbind reverses this.
 * It clears the activity's view fields, removes each listener it installed and drops its own
 * references. It may run only once per binding.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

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
import com.rallerel.oa.widget.ExpandableTextView;

public class SynergDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which uses the null value to detect a second
   * call.
   */
  private SynergDetailActivity target;

  /**
   * Views that received a click listener are kept in these fields so that unbind can remove the
   * listener later. Views bound without a listener get no such field here.
   */
  private View view2131297516;

  private View view2131298959;

  private View view2131299230;

  private View view2131299268;

  private View view2131297656;

  private View view2131299155;

  private View view2131299250;

  private View view2131297696;

  private View view2131299306;

  private View view2131296540;

  private View view2131299222;

  private View view2131299136;

  private View view2131299135;

  private View view2131299122;

  private View view2131299125;

  private View view2131297737;

  private View view2131299178;

  private View view2131297476;

  private View view2131296542;

  private View view2131299123;

  private View view2131299223;

  @UiThread
  public SynergDetailActivity_ViewBinding(SynergDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    // This means setContentView must already have run. Otherwise the first required lookup throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SynergDetailActivity_ViewBinding(final SynergDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. The view is looked up once as a
    // plain View, cast for the field, then kept for unbind.
    View view;
    target.netScrollView = Utils.findRequiredViewAsType(source, R.id.netScrollView, "field 'netScrollView'", NestedScrollView.class);
    // A view that is both a field and a click target is found with findRequiredView and then
    // checked with castView. A field-only view uses findRequiredViewAsType, which does both in one
    // call.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view2131297516 = view;
    // Every listener forwards to the same onViewClicked, so the activity has to tell the views
    // apart by v's id. The debouncing base ignores a click that arrives before it re-enables
    // itself on the next main-thread post. That flag is shared by all debouncing listeners, so a
    // quick tap on two of these views gives only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Captures the final constructor parameter, not this.target, so it keeps reaching the
        // activity after unbind clears this.target, until unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    // Several field names differ from their ids; here ivStatusType is bound to iv_type. When
    // editing the layout, go by the ids.
    target.ivStatusType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivStatusType'", ImageView.class);
    target.mTvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'mTvSignName'", TextView.class);
    target.mLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
    // The list field is bound to the plain id recyclerview, so the layout may contain only one
    // view with that id under source.
    target.suggestionRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'suggestionRecyclerview'", RecyclerView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
    target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
    view2131298959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarMe = Utils.findRequiredViewAsType(source, R.id.toolbar_me, "field 'mToolbarMe'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    view2131299230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlAllPeople = Utils.findRequiredViewAsType(source, R.id.ll_all_people, "field 'mLlAllPeople'", LinearLayout.class);
    target.mLlUndo = Utils.findRequiredViewAsType(source, R.id.ll_undo, "field 'mLlUndo'", LinearLayout.class);
    target.mLlZhihui = Utils.findRequiredViewAsType(source, R.id.ll_zhihui, "field 'mLlZhihui'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_process, "field 'mTvProcess' and method 'onViewClicked'");
    target.mTvProcess = Utils.castView(view, R.id.tv_process, "field 'mTvProcess'", TextView.class);
    view2131299268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCommonItemParent = Utils.findRequiredViewAsType(source, R.id.ll_common_item_parent, "field 'mCommonItemParent'", LinearLayout.class);
    // The attachment field is bound to the id ll_anouncement_doucument, spelled exactly as in the
    // resources.
    view = Utils.findRequiredView(source, R.id.ll_anouncement_doucument, "field 'mLlAttachment' and method 'onViewClicked'");
    target.mLlAttachment = Utils.castView(view, R.id.ll_anouncement_doucument, "field 'mLlAttachment'", LinearLayout.class);
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAnounceNum = Utils.findRequiredViewAsType(source, R.id.tv_anounce_num, "field 'mTvAnounceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view2131299155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTvFoward is checked as a LinearLayout despite its prefix. If the layout element type
    // changes, this class argument and the field type must change with it, or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_outbox_foward, "field 'mTvFoward' and method 'onViewClicked'");
    target.mTvFoward = Utils.castView(view, R.id.tv_outbox_foward, "field 'mTvFoward'", LinearLayout.class);
    view2131299250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_outbox, "field 'mLlEditOutbox' and method 'onViewClicked'");
    target.mLlEditOutbox = Utils.castView(view, R.id.ll_edit_outbox, "field 'mLlEditOutbox'", LinearLayout.class);
    view2131297696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id tv_signature must be an ImageView, as the field mIvSignature requires.
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'mIvSignature' and method 'onViewClicked'");
    target.mIvSignature = Utils.castView(view, R.id.tv_signature, "field 'mIvSignature'", ImageView.class);
    view2131299306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The button field mBtProgress is bound to the id bt_deal.
    view = Utils.findRequiredView(source, R.id.bt_deal, "field 'mBtProgress' and method 'onViewClicked'");
    target.mBtProgress = Utils.castView(view, R.id.bt_deal, "field 'mBtProgress'", Button.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id tv_more must be an ImageView for mIvMore.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.tv_more, "field 'mIvMore'", ImageView.class);
    view2131299222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlProcessMore = Utils.findRequiredViewAsType(source, R.id.ll_process_more, "field 'mLlProcessMore'", LinearLayout.class);
    // Both dealt actions are LinearLayout containers, not TextViews, so clicks anywhere inside the
    // row reach the listener.
    view = Utils.findRequiredView(source, R.id.tv_dealt_retrieval, "field 'mTvDealtRetrieval' and method 'onViewClicked'");
    target.mTvDealtRetrieval = Utils.castView(view, R.id.tv_dealt_retrieval, "field 'mTvDealtRetrieval'", LinearLayout.class);
    view2131299136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dealt_foward, "field 'mTvDealtFoward' and method 'onViewClicked'");
    target.mTvDealtFoward = Utils.castView(view, R.id.tv_dealt_foward, "field 'mTvDealtFoward'", LinearLayout.class);
    view2131299135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlEditDealt = Utils.findRequiredViewAsType(source, R.id.ll_edit_dealt, "field 'mLlEditDealt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_create_foward, "field 'mTvCreateFoward' and method 'onViewClicked'");
    target.mTvCreateFoward = Utils.castView(view, R.id.tv_create_foward, "field 'mTvCreateFoward'", LinearLayout.class);
    view2131299122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_press, "field 'mTvCreatePress' and method 'onViewClicked'");
    target.mTvCreatePress = Utils.castView(view, R.id.tv_create_press, "field 'mTvCreatePress'", TextView.class);
    view2131299125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNodo = Utils.findRequiredViewAsType(source, R.id.tv_nodo, "field 'mTvNodo'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all_people, "field 'mTvAll'", TextView.class);
    target.mLlEditCreate = Utils.findRequiredViewAsType(source, R.id.ll_edit_create, "field 'mLlEditCreate'", LinearLayout.class);
    // anchor and postscriptLine are found without a type, so any View subclass in the layout is
    // accepted for them.
    target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.postscriptLine = Utils.findRequiredView(source, R.id.postscript_line, "field 'postscriptLine'");
    target.tvPostscript = Utils.findRequiredViewAsType(source, R.id.tv_postscript, "field 'tvPostscript'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_postscript, "field 'llPostscript' and method 'onViewClicked'");
    target.llPostscript = Utils.castView(view, R.id.ll_postscript, "field 'llPostscript'", LinearLayout.class);
    view2131297737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The element with id expand_text_view must be the project's ExpandableTextView, not a plain
    // TextView.
    target.mPostScriptContent = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mPostScriptContent'", ExpandableTextView.class);
    target.mllAddPostScript = Utils.findRequiredViewAsType(source, R.id.ll_addPostScript, "field 'mllAddPostScript'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_func_more, "field 'tv_func_more' and method 'onViewClicked'");
    target.tv_func_more = Utils.castView(view, R.id.tv_func_more, "field 'tv_func_more'", ImageView.class);
    view2131299178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four views are bound only for clicks. The activity has no field for them, so their
    // only reference is here, and unbind uses it.
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_know, "method 'onViewClicked'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_more, "method 'onViewClicked'");
    view2131299123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more1, "method 'onViewClicked'");
    view2131299223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super, because this body is what clears the activity
   * fields and the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SynergDetailActivity target = this.target;
    // Without this check a second call would go on to call setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the activity even before the rest of the method
    // runs.
    this.target = null;

    // Clears exactly the fields the constructor assigned, so the activity stops holding views from
    // the old layout. Activity code that reads these fields after unbind gets null.
    target.netScrollView = null;
    target.ivTop = null;
    target.ivStatusType = null;
    target.mTvSignName = null;
    target.mLlSign = null;
    target.suggestionRecyclerview = null;
    target.tv_id = null;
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
    target.mTvNodo = null;
    target.mTvAll = null;
    target.mLlEditCreate = null;
    target.anchor = null;
    target.postscriptLine = null;
    target.tvPostscript = null;
    target.llPostscript = null;
    target.mPostScriptContent = null;
    target.mllAddPostScript = null;
    target.tv_func_more = null;

    // Each listener set in the constructor is removed before its field is cleared. The view then
    // drops the anonymous listener, and with it the listener's hold on the activity.
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131298959.setOnClickListener(null);
    view2131298959 = null;
    view2131299230.setOnClickListener(null);
    view2131299230 = null;
    view2131299268.setOnClickListener(null);
    view2131299268 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
    view2131299155.setOnClickListener(null);
    view2131299155 = null;
    view2131299250.setOnClickListener(null);
    view2131299250 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
    view2131299306.setOnClickListener(null);
    view2131299306 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131299222.setOnClickListener(null);
    view2131299222 = null;
    view2131299136.setOnClickListener(null);
    view2131299136 = null;
    view2131299135.setOnClickListener(null);
    view2131299135 = null;
    view2131299122.setOnClickListener(null);
    view2131299122 = null;
    view2131299125.setOnClickListener(null);
    view2131299125 = null;
    view2131297737.setOnClickListener(null);
    view2131297737 = null;
    view2131299178.setOnClickListener(null);
    view2131299178 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131299123.setOnClickListener(null);
    view2131299123 = null;
    view2131299223.setOnClickListener(null);
    view2131299223 = null;
  }
}

package com.rallerel.oa.ui.module.copyright;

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

public class CopyRightDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private CopyRightDetailActivity target;

    /**
     * These clickable views are held only so unbind can remove their listeners. Three of them
     * (iv_plus, bt_know, tv_create_more) have no matching activity field. The other activity
     * fields are already null by the time the listeners are removed.
     */
    private View viewIvTop;
    private View viewToolbarLefttitle;
    private View viewTvProcess;
    private View viewLlAttachment;
    private View viewTvEdit;
    private View viewTvFoward;
    private View viewLlEditOutbox;
    private View viewIvSignature;
    private View viewBtProgress;
    private View viewIvMore;
    private View viewTvDealtRetrieval;
    private View viewTvDealtFoward;
    private View viewTvCreateFoward;
    private View viewTvCreatePress;
    private View viewLlPostscript;
    private View viewIvPlus;
    private View viewBtKnow;
    private View viewTvCreateMore;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity window. The activity must already have its content view set, or the required
     * lookups fail.
     */
    @UiThread
    public CopyRightDetailActivity_ViewBinding(CopyRightDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in the order the ids appear below. The first id that is missing under source, or that
     * has a different view class, throws an exception naming the field. Fields before it stay
     * assigned and later ones stay unset.
     */
    @UiThread
    public CopyRightDetailActivity_ViewBinding(final CopyRightDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the looked-up view long enough to cast it,
        // store it in the activity and attach its listener.
        View view;
        // findRequiredViewAsType does the lookup and the type check in one call; it is used for
        // views that need no listener.
        target.netScrollView = Utils.findRequiredViewAsType(source, R.id.netScrollView, "field 'netScrollView'", NestedScrollView.class);
        // Fetched first as a plain View so the same reference can be cast into the activity field
        // and also given a listener. castView then checks that it really is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        viewIvTop = view;
        // A DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run on the main thread. This keeps a quick double tap from calling onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same handler with the clicked view.
                // The handler has to tell the sources apart from that view argument.
                target.onViewClicked(v);
            }
        });
        target.ivStatusType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivStatusType'", ImageView.class);
        target.mTvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'mTvSignName'", TextView.class);
        target.mLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
        // The generic id recyclerview must resolve to a RecyclerView inside source, or binding
        // stops here.
        target.suggestionRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'suggestionRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
        target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
        viewToolbarLefttitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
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
        viewTvProcess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCommonItemParent = Utils.findRequiredViewAsType(source, R.id.ll_common_item_parent, "field 'mCommonItemParent'", LinearLayout.class);
        target.mTableItemParent = Utils.findRequiredViewAsType(source, R.id.ll_table_item_parent, "field 'mTableItemParent'", LinearLayout.class);
        // The id ll_anouncement_doucument is stored under mLlAttachment. Because the id and the
        // field name differ, search by the id when editing the layout.
        view = Utils.findRequiredView(source, R.id.ll_anouncement_doucument, "field 'mLlAttachment' and method 'onViewClicked'");
        target.mLlAttachment = Utils.castView(view, R.id.ll_anouncement_doucument, "field 'mLlAttachment'", LinearLayout.class);
        viewLlAttachment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAnounceNum = Utils.findRequiredViewAsType(source, R.id.tv_anounce_num, "field 'mTvAnounceNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
        target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        viewTvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is named like a TextView, but tv_outbox_foward must be a LinearLayout in the
        // layout, since that is the type castView checks.
        view = Utils.findRequiredView(source, R.id.tv_outbox_foward, "field 'mTvFoward' and method 'onViewClicked'");
        target.mTvFoward = Utils.castView(view, R.id.tv_outbox_foward, "field 'mTvFoward'", LinearLayout.class);
        viewTvFoward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_outbox, "field 'mLlEditOutbox' and method 'onViewClicked'");
        target.mLlEditOutbox = Utils.castView(view, R.id.ll_edit_outbox, "field 'mLlEditOutbox'", LinearLayout.class);
        viewLlEditOutbox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_signature is cast to ImageView, so the layout element behind this id must be an
        // ImageView despite its tv_ prefix.
        view = Utils.findRequiredView(source, R.id.tv_signature, "field 'mIvSignature' and method 'onViewClicked'");
        target.mIvSignature = Utils.castView(view, R.id.tv_signature, "field 'mIvSignature'", ImageView.class);
        viewIvSignature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // bt_deal is stored as mBtProgress and must be a Button.
        view = Utils.findRequiredView(source, R.id.bt_deal, "field 'mBtProgress' and method 'onViewClicked'");
        target.mBtProgress = Utils.castView(view, R.id.bt_deal, "field 'mBtProgress'", Button.class);
        viewBtProgress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_more is cast to ImageView, so the element behind this id must be an image view, not a
        // text view.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = Utils.castView(view, R.id.tv_more, "field 'mIvMore'", ImageView.class);
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlProcessMore = Utils.findRequiredViewAsType(source, R.id.ll_process_more, "field 'mLlProcessMore'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_dealt_retrieval, "field 'mTvDealtRetrieval' and method 'onViewClicked'");
        target.mTvDealtRetrieval = Utils.castView(view, R.id.tv_dealt_retrieval, "field 'mTvDealtRetrieval'", TextView.class);
        viewTvDealtRetrieval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dealt_foward, "field 'mTvDealtFoward' and method 'onViewClicked'");
        target.mTvDealtFoward = Utils.castView(view, R.id.tv_dealt_foward, "field 'mTvDealtFoward'", TextView.class);
        viewTvDealtFoward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlEditDealt = Utils.findRequiredViewAsType(source, R.id.ll_edit_dealt, "field 'mLlEditDealt'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_create_foward, "field 'mTvCreateFoward' and method 'onViewClicked'");
        target.mTvCreateFoward = Utils.castView(view, R.id.tv_create_foward, "field 'mTvCreateFoward'", TextView.class);
        viewTvCreateFoward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_press, "field 'mTvCreatePress' and method 'onViewClicked'");
        target.mTvCreatePress = Utils.castView(view, R.id.tv_create_press, "field 'mTvCreatePress'", TextView.class);
        viewTvCreatePress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvMessageFoward = Utils.findRequiredViewAsType(source, R.id.tv_message_foward, "field 'mTvMessageFoward'", TextView.class);
        target.mTvNodo = Utils.findRequiredViewAsType(source, R.id.tv_nodo, "field 'mTvNodo'", TextView.class);
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all_people, "field 'mTvAll'", TextView.class);
        target.mLlEditCreate = Utils.findRequiredViewAsType(source, R.id.ll_edit_create, "field 'mLlEditCreate'", LinearLayout.class);
        // anchor and postscriptLine are bound as plain View with no cast, so any view class is
        // accepted for these ids.
        target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
        target.postscriptLine = Utils.findRequiredView(source, R.id.postscript_line, "field 'postscriptLine'");
        target.tvPostscript = Utils.findRequiredViewAsType(source, R.id.tv_postscript, "field 'tvPostscript'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_postscript, "field 'llPostscript' and method 'onViewClicked'");
        target.llPostscript = Utils.castView(view, R.id.ll_postscript, "field 'llPostscript'", LinearLayout.class);
        viewLlPostscript = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // expand_text_view must be the app's ExpandableTextView, not a plain TextView, or the cast
        // fails.
        target.mPostScriptContent = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mPostScriptContent'", ExpandableTextView.class);
        target.mllAddPostScript = Utils.findRequiredViewAsType(source, R.id.ll_addPostScript, "field 'mllAddPostScript'", LinearLayout.class);
        // The next three ids are bound for clicks only. No activity field receives them, so the
        // private fields here are their only references.
        view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onViewClicked'");
        viewIvPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_know, "method 'onViewClicked'");
        viewBtKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_more, "method 'onViewClicked'");
        viewTvCreateMore = view;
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
        CopyRightDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target first makes any later unbind call fail fast with the exception
        // above.
        this.target = null;

        // Clears the activity's references to its views, so these fields no longer keep the layout
        // reachable.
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
        target.postscriptLine = null;
        target.tvPostscript = null;
        target.llPostscript = null;
        target.mPostScriptContent = null;
        target.mllAddPostScript = null;

        // Listeners are removed through the private fields because the activity fields above are
        // already null, and three of the clicked views never had one. Removing each listener also
        // drops that anonymous listener's reference to the activity.
        viewIvTop.setOnClickListener(null);
        viewIvTop = null;
        viewToolbarLefttitle.setOnClickListener(null);
        viewToolbarLefttitle = null;
        viewTvProcess.setOnClickListener(null);
        viewTvProcess = null;
        viewLlAttachment.setOnClickListener(null);
        viewLlAttachment = null;
        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;
        viewTvFoward.setOnClickListener(null);
        viewTvFoward = null;
        viewLlEditOutbox.setOnClickListener(null);
        viewLlEditOutbox = null;
        viewIvSignature.setOnClickListener(null);
        viewIvSignature = null;
        viewBtProgress.setOnClickListener(null);
        viewBtProgress = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewTvDealtRetrieval.setOnClickListener(null);
        viewTvDealtRetrieval = null;
        viewTvDealtFoward.setOnClickListener(null);
        viewTvDealtFoward = null;
        viewTvCreateFoward.setOnClickListener(null);
        viewTvCreateFoward = null;
        viewTvCreatePress.setOnClickListener(null);
        viewTvCreatePress = null;
        viewLlPostscript.setOnClickListener(null);
        viewLlPostscript = null;
        viewIvPlus.setOnClickListener(null);
        viewIvPlus = null;
        viewBtKnow.setOnClickListener(null);
        viewBtKnow = null;
        // This is the last clickable view. Any clickable binding added in the constructor needs a
        // matching pair of lines here, or its listener stays attached after unbind.
        viewTvCreateMore.setOnClickListener(null);
        viewTvCreateMore = null;
    }
}

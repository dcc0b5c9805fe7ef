/*
 * Binds SearchDialog's view fields to layout ids found under a source view, and sends clicks on
 * the cancel label, both time labels and the confirm button to the dialog's single onViewClicked
 * handler. The constructor fills the fields and keeps the four clickable views. unbind reverses
 * this: it nulls every field on the dialog and detaches the four listeners. The dialog may use its
 * bound fields only between construction and unbind.
 */
package com.rallerel.oa.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;
import com.rallerel.oa.widget.ExpandLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDialog_ViewBinding implements Unbinder {
    private SearchDialog target;

    /**
     * The four views that get click listeners are kept here so unbind can detach them; the other
     * views are reached only through the target's fields.
     */
    private View viewTvCancel;
    private View viewTvTimeStart;
    private View viewTvTimeEnd;
    private View viewBtEnsure;

    @UiThread
    public SearchDialog_ViewBinding(SearchDialog target) {
        // The dialog window's decor view is the search root, so the dialog's content must already
        // be set; a lookup run earlier finds no views and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDialog_ViewBinding(final SearchDialog target, View source) {
        // target is kept so unbind clears the same instance; a null target later marks the
        // bindings as already cleared.
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException naming the quoted field when the id
        // is absent under source. The AsType and castView variants also throw when the view is not
        // of the given class, so a layout change fails here rather than later.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        // All four listeners forward to the same target.onViewClicked, which must tell them apart
        // by the clicked view's id. The debouncing listener drops further clicks until the main
        // thread has run the re-enable it posts after a click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart' and method 'onViewClicked'");
        target.mTvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
        viewTvTimeStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'mTvTimeEnd' and method 'onViewClicked'");
        target.mTvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
        viewTvTimeEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        // CusProgress02 is taken from this package, so it needs no import.
        target.mCusprogress02 = Utils.findRequiredViewAsType(source, R.id.cusprogress02, "field 'mCusprogress02'", CusProgress02.class);
        view = Utils.findRequiredView(source, R.id.bt_ensure, "field 'mBtEnsure' and method 'onViewClicked'");
        target.mBtEnsure = Utils.castView(view, R.id.bt_ensure, "field 'mBtEnsure'", Button.class);
        viewBtEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlNoda = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNoda'", RelativeLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_rl, "field 'mFrameLayout'", FrameLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", ExpandLayout.class);
        target.ll_tag_btn = Utils.findRequiredViewAsType(source, R.id.ll_tag_btn, "field 'll_tag_btn'", LinearLayout.class);
        target.iv_expand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'iv_expand'", ImageView.class);
        target.ll_film_search = Utils.findRequiredViewAsType(source, R.id.ll_film_search, "field 'll_film_search'", LinearLayout.class);
        target.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EditText.class);
        target.et_project = Utils.findRequiredViewAsType(source, R.id.et_project, "field 'et_project'", EditText.class);
        target.et_create = Utils.findRequiredViewAsType(source, R.id.et_create, "field 'et_create'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDialog target = this.target;
        // A second unbind fails fast instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the steps below, so any later call hits the check above
        // even if one of those steps throws.
        this.target = null;

        // Nulling the dialog's fields lets the views be collected while the dialog object lives
        // on; dialog code must not use these fields after unbind.
        target.mEtSearch = null;
        target.mTvCancel = null;
        target.mTvTimeStart = null;
        target.mTvTimeEnd = null;
        target.mLlFilter = null;
        target.mRecyclerview = null;
        target.mCusprogress02 = null;
        target.mBtEnsure = null;
        target.mRlNoda = null;
        target.mFrameLayout = null;
        target.mRefreshLayout = null;
        target.ll_title = null;
        target.expand = null;
        target.ll_tag_btn = null;
        target.iv_expand = null;
        target.ll_film_search = null;
        target.et_project_name = null;
        target.et_project = null;
        target.et_create = null;

        // Listeners are removed before the stored references are dropped, so the views stop
        // holding the anonymous listeners, which capture target.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvTimeStart.setOnClickListener(null);
        viewTvTimeStart = null;
        viewTvTimeEnd.setOnClickListener(null);
        viewTvTimeEnd = null;
        viewBtEnsure.setOnClickListener(null);
        viewBtEnsure = null;
    }
}

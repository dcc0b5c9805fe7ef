/*
 * Wires the outbox dialog's three text buttons with ButterKnife. The constructor looks up each
 * required view, stores it in the dialog's field and sends its clicks to the dialog's single
 * onViewClicked handler. It also keeps its own reference to each view so that unbind can later
 * detach the listener. unbind may run only once, and afterwards the dialog's view fields are null.
 */
package com.rallerel.oa.ui.module.synergy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class SynergyOutboxDialog_ViewBinding implements Unbinder {
    private SynergyOutboxDialog target;

    private View tvEnsureView;
    private View tvCancelView;
    private View tvGiveView;

    @UiThread
    public SynergyOutboxDialog_ViewBinding(SynergyOutboxDialog target) {
        // Searches the dialog window's decor view, so the dialog must already have a window and
        // its content set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SynergyOutboxDialog_ViewBinding(final SynergyOutboxDialog target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws with this description if the id is missing from source, so every
        // binding below assumes all three views exist in the layout.
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'mTvEnsure' and method 'onViewClicked'");
        target.mTvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
        tvEnsureView = view;
        // The debouncing listener ignores clicks that follow one another within the same frame, so
        // a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_giveup, "field 'mTvGive' and method 'onViewClicked'");
        target.mTvGive = Utils.castView(view, R.id.tv_giveup, "field 'mTvGive'", TextView.class);
        tvGiveView = view;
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
        SynergyOutboxDialog target = this.target;
        // A second unbind finds target null and throws, so the clearing below runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvEnsure = null;
        target.mTvCancel = null;
        target.mTvGive = null;

        // Detaching the listeners stops later clicks from calling onViewClicked on a dialog whose
        // fields are now null.
        tvEnsureView.setOnClickListener(null);
        tvEnsureView = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        tvGiveView.setOnClickListener(null);
        tvGiveView = null;
    }
}

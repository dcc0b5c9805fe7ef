/*
 * Connects AnnouncementDetailActiviy's annotated fields and click handler to views in a layout.
 * The constructor finds each required view by id and assigns it to the activity field. For the
 * three clickable views it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked. The three view fields keep those clickable views so that unbind can remove their
 * listeners. unbind also nulls every activity field and may run only once.
 */
package com.rallerel.oa.ui.module.announcement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class AnnouncementDetailActiviy_ViewBinding implements Unbinder {
    /**
     * Doubles as the already-unbound flag: unbind sets it to null, and a later call sees that.
     */
    private AnnouncementDetailActiviy target;

    /**
     * These three fields hold, in order, the toolbar_lefttitle, tv_ivtv_layout and llh_ivtv_layout
     * views, whose listeners unbind must detach.
     */
    private View view2131298959;
    private View view2131299201;
    private View view2131297791;

    @UiThread
    public AnnouncementDetailActiviy_ViewBinding(AnnouncementDetailActiviy target) {
        // Searches from the window's decor view, so the activity must have set its content view
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnouncementDetailActiviy_ViewBinding(final AnnouncementDetailActiviy target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle' and method 'onViewClicked'");
        target.mToolbarLefttitle = Utils.castView(view, R.id.toolbar_lefttitle, "field 'mToolbarLefttitle'", TextView.class);
        view2131298959 = view;
        // The listener forwards the clicked view, so onViewClicked tells the three sources apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType looks up and casts in one step, and fails if the view is missing
        // or of another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ivtv_layout, "field 'mTvIvtvLayout' and method 'onViewClicked'");
        target.mTvIvtvLayout = Utils.castView(view, R.id.tv_ivtv_layout, "field 'mTvIvtvLayout'", TextView.class);
        view2131299201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlAnouncement = Utils.findRequiredViewAsType(source, R.id.ll_anouncement, "field 'mLlAnouncement'", LinearLayout.class);
        target.mTvLlhIvtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_llh_ivtv_title, "field 'mTvLlhIvtvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llh_ivtv_layout, "field 'mLlhIvtvLayout' and method 'onViewClicked'");
        target.mLlhIvtvLayout = Utils.castView(view, R.id.llh_ivtv_layout, "field 'mLlhIvtvLayout'", LinearLayout.class);
        view2131297791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementDetailActiviy target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so the guard above trips on any
        // repeated call.
        this.target = null;

        target.mToolbarLefttitle = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvSource = null;
        target.mTvIvtvLayout = null;
        target.mLlAnouncement = null;
        target.mTvLlhIvtvTitle = null;
        target.mIvRight = null;
        target.mLlhIvtvLayout = null;
        target.mWebView = null;
        target.tvDepartment = null;

        // Removing the listeners drops each view's reference to the activity held by the anonymous
        // listeners.
        view2131298959.setOnClickListener(null);
        view2131298959 = null;
        view2131299201.setOnClickListener(null);
        view2131299201 = null;
        view2131297791.setOnClickListener(null);
        view2131297791 = null;
    }
}

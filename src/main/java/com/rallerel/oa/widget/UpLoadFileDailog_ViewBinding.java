/*
 * Connects five clickable views in the dialog's layout to the dialog's onViewClicked. Each view
 * gets a debouncing listener, and the binding keeps a reference to each view so unbind can detach
 * them. ButterKnife.bind creates this object. unbind must be called at most once, because a second
 * call throws.
 */
package com.rallerel.oa.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.oa.R;

public class UpLoadFileDailog_ViewBinding implements Unbinder {
    private UpLoadFileDailog target;

    private View choosePhotoView;
    private View takePhotoView;
    private View attachmentUploadView;
    private View cancelView;
    private View blankView;

    @UiThread
    public UpLoadFileDailog_ViewBinding(UpLoadFileDailog target) {
        // Searches from the window's decor view, so the dialog's content must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpLoadFileDailog_ViewBinding(final UpLoadFileDailog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if this id is not found under source; the string describes the
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.tv_choose_photo, "method 'onViewClicked'");
        choosePhotoView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onViewClicked'");
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_attachment_upload, "method 'onViewClicked'");
        attachmentUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_blank, "method 'onViewClicked'");
        blankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes any later unbind call fail here instead of touching views
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous listener's captured reference to the dialog.
        choosePhotoView.setOnClickListener(null);
        choosePhotoView = null;
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        attachmentUploadView.setOnClickListener(null);
        attachmentUploadView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        blankView.setOnClickListener(null);
        blankView = null;
    }
}

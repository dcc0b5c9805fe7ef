/*
 * Hosts a people picker in a full-screen dialog: the chosen constructor records the ensure
 * listener plus either single-choice mode or a string of existing ids, and onCreate builds a
 * BookPeopleView from those values, adds it to the bound content container and starts its data
 * load. The picker's back action closes the dialog, and confirmation goes straight to the caller's
 * listener.
 */
package com.rallerel.oa.ui.module.synergy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.addressbook.BookPeopleView;
import com.rallerel.oa.ui.module.addressbook.OnBackListener;
import com.rallerel.oa.ui.module.addressbook.OnEnsureListener;

public class PeopleChooseDialog extends Dialog {
    @BindView(R.id.content)
    LinearLayout content;
    private LinearLayout contentView;
    OnEnsureListener mOnEnsureListener;
    BookPeopleView bookPeopleView;
    private String existIds;
    private boolean isSingleChoose;

    /**
     * Each constructor sets at most one of isSingleChoose and existIds; whichever is not set stays
     * false or null.
     */
    public PeopleChooseDialog(@NonNull Context context, OnEnsureListener onEnsureListener) {
        super(context, R.style.MyDialog04);
        mOnEnsureListener = onEnsureListener;
    }


    public PeopleChooseDialog(@NonNull Context context,boolean isSingleChoose, OnEnsureListener onEnsureListener) {
        super(context, R.style.MyDialog04);
        mOnEnsureListener = onEnsureListener;
        this.isSingleChoose=isSingleChoose;
    }

    public PeopleChooseDialog(@NonNull Context context, String existIds, OnEnsureListener onEnsureListener) {
        super(context, R.style.MyDialog04);
        mOnEnsureListener = onEnsureListener;
        this.existIds = existIds;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // MATCH_PARENT in both directions makes the dialog cover the screen, so the bottom gravity
        // only matters if the window ends up smaller.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.fragment_book, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // The picker is built here rather than in a constructor because the content container is
        // bound only after setContentView, and isSingleChoose and existIds must already hold their
        // final values.
        bookPeopleView =new BookPeopleView(getContext(),false,isSingleChoose);
        bookPeopleView.existIds=existIds;
        bookPeopleView.setOnBack(new OnBackListener() {
            @Override
            public void onBack() {
                PeopleChooseDialog.this.dismiss();
            }
        });
        bookPeopleView.setOnEnsureListener(mOnEnsureListener);
        LinearLayout.LayoutParams paramsParent=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(bookPeopleView,paramsParent);
        // Data loading is started last, once the listeners and existIds are in place and the view
        // is attached.
        bookPeopleView.loadData();
    }


    public void setDefaultTitle(String title) {
        // Before onCreate has run the picker does not exist, so a title set that early is dropped.
        if(bookPeopleView!=null) {
            bookPeopleView.setDefaultTitle(title);
        }
    }
}

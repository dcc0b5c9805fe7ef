/*
 * Fragment whose fragment_book layout provides a LinearLayout into which initView adds a full-size
 * BookPeopleView, built with the hosting activity and true, and then asks it to load its data.
 * onActivityCreated passes the fragment's coreManager to that view, but only if initView has
 * already created it by then.
 */
package com.rallerel.oa.ui.module.addressbook;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rallerel.oa.R;
import com.rallerel.oa.base.LazyFragment;

public class BookFragment extends LazyFragment {
    @Override
    protected void initView() {
        bookPeopleView = new BookPeopleView(getActivity(),true);
        // MATCH_PARENT in both directions lets the BookPeopleView fill the content container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(bookPeopleView, layoutParams);
        if (bookPeopleView != null) {
            bookPeopleView.loadData();

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (bookPeopleView != null) {
            bookPeopleView.setCoreManager(coreManager);
        }
    }

    @Override
    protected void onPageLoad() {

    }

    /**
     * Created in initView; stays null until then, which is why onActivityCreated checks it.
     */
    BookPeopleView bookPeopleView;

    @BindView(R.id.content)
    LinearLayout content;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book;
    }
}

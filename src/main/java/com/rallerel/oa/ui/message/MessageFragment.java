/*
 * Fragment page that gives the message layout to the lazy-loading base class and adds no view
 * setup or page-load work of its own.
 */
package com.rallerel.oa.ui.message;

import com.rallerel.oa.R;
import com.rallerel.oa.base.LazyFragment;

public class MessageFragment extends LazyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meesage;
    }

    @Override
    protected void onPageLoad() {

    }

    @Override
    protected void initView() {

    }
}

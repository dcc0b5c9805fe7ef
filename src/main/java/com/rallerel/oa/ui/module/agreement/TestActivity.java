/*
 * Shows the multi-test layout and binds its RecyclerView through ButterKnife. initData runs after
 * binding and has an empty body, so the list gets no adapter here.
 */
package com.rallerel.oa.ui.module.agreement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.agreement.adapter.CommonAdapter;
import com.oa.base.BaseLifeActivity;

public class TestActivity extends BaseLifeActivity {


    @BindView(R.id.rv)
    RecyclerView recyclerView;
    CommonAdapter commonAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mult_test_layout);
        // Must come after setContentView, since binding searches the window's views for R.id.rv.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
    }

}

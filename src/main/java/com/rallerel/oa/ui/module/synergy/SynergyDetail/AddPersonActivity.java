/*
 * Screen that shows add_person_layout and, on creation, runs local-data loading, control setup and
 * network loading, in that order, after the layout is set; its resume and destroy hooks only defer
 * to the base activity.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import android.os.Bundle;

import com.rallerel.oa.R;
import com.oa.base.BaseLifeActivity;

/**
 * 加人
 */

public class AddPersonActivity extends BaseLifeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the three setup steps so that any view lookups they make can
        // find their views.
        setContentView(R.layout.add_person_layout);
        getLocalData();
        initControl();
        getNetData();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getLocalData() {
    }

    private void getNetData() {
    }

    private void initControl() {
    }



    private void showDialog() {

    }


    private void toNextPage() {

    }


}

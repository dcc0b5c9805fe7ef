/*
 * Shows the add-person screen. onCreate sets add_person_layout, then calls getLocalData,
 * initControl and getNetData in that order, so mHandler and mProgress already exist when the
 * network step runs.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;

public class AddPersonActivity extends AppCompatActivity {
    private CusProgress mProgress;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_person_layout);
        getLocalData();
        initControl();
        getNetData();

    }
    private void initControl() {
        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread that runs onCreate.
        mHandler = new Handler();
        mProgress = new CusProgress(this);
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

    private void showDialog() {

    }

    private void toNextPage() {


    }

}

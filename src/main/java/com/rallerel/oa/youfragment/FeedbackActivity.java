/*
 * Shows a feedback screen with a toolbar and a text field. onCreate sets the layout, binds the
 * annotated views, then runs its setup steps. initControl creates a Handler on the main thread and
 * a progress object. Clicks on the two toolbar titles and on the text field all go to
 * onViewClicked.
 */
package com.rallerel.oa.youfragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;

public class FeedbackActivity extends AppCompatActivity {

    private CusProgress mProgress;
    private Handler mHandler;

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);
    }

    private void getNetData() {
    }

    private void getLocalData() {
    }

    private void toNextPage() {
    }

    private void showDialog() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title, R.id.et_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Of the three click targets, only the left toolbar title acts: it closes this screen.
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.toolbar_right_title:
                break;
            case R.id.et_feedback:
                break;
        }
    }
}

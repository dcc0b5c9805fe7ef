/*
 * Shows a feedback screen with a toolbar and a text field, whose views are bound by ButterKnife
 * after the layout is inflated. Creation runs the local-data, control and network setup hooks in
 * that order. One shared click handler receives taps from three of the bound views.
 */
package com.rallerel.oa.ui.mine.youfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.oa.base.BaseLifeActivity;

public class FeedbackActivity extends BaseLifeActivity {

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
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout and binding earlier would fail on missing views.
        ButterKnife.bind(this);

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

    private void initControl() {

    }

    private void getNetData() {

    }

    private void getLocalData() {

    }

    /**
     * Taps on all three bound views arrive here, but only the left toolbar title acts, by closing
     * the activity; taps on the other two pass through with no effect.
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title, R.id.et_feedback})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_lefttitle) {
            finish();
        }
    }

    private void showDialog() {

    }

    private void toNextPage() {

    }
}

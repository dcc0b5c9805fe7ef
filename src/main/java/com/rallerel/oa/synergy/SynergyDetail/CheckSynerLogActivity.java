/*
 * Lists log entries passed in by the starting Intent. onCreate binds the views and reads a List of
 * UserInfoBean stored as a Serializable under "listbean", along with a title under "title". It
 * shows the title in the toolbar and hands the list to CheckSynerLogAdapter in a vertical
 * RecyclerView. Tapping the toolbar's left title closes the screen.
 */
package com.rallerel.oa.synergy.SynergyDetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;

import java.util.List;

public class CheckSynerLogActivity extends AppCompatActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    List<UserInfoBean> userInfoBeans;
    CheckSynerLogAdapter checkSynerLogAdapter;
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_syner_log_activity);
        // Must run before any bound field is used, because it fills recyclerView and the toolbar
        // views through CheckSynerLogActivity_ViewBinding.
        ButterKnife.bind(this);
        // getExtras() returns null when the Intent carries no extras, so this screen must be
        // started with them. The adapter keeps this same list object.
        userInfoBeans = (List<UserInfoBean>) getIntent().getExtras().getSerializable("listbean");
        title=getIntent().getStringExtra("title");
        mToolbarTitle.setText(title);
        initRv();
    }

    private void initRv() {
        // LinearLayout.VERTICAL has the same value as the RecyclerView vertical orientation, so
        // the list scrolls vertically and is not reversed.
        LinearLayoutManager manager=new LinearLayoutManager(this,LinearLayout.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        checkSynerLogAdapter =new CheckSynerLogAdapter(this,userInfoBeans);
        recyclerView.setAdapter(checkSynerLogAdapter);
    }

    @OnClick({R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
               finish();
                break;

        }
    }
}

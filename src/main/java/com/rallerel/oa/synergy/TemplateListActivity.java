/*
 * Lists the templates of one category fetched from the server and opens NewSynergyActivity for the
 * tapped template. onCreate binds the views, reads the category id and title from the intent, sets
 * up the handler, progress dialog and adapter, then posts the request. The OkHttp callbacks run
 * off the main thread, so every UI change is posted through mHandler, and the parsed list is
 * stored in a field that the click handler reads.
 */
package com.rallerel.oa.synergy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TemplateListActivity extends AppCompatActivity {
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private CommonTemplateAdapter mCommonTemplateAdapter;
    private CusProgress mProgress;
    private String mCateid;
    private List<TemplateListEntity.TemplateListBean> mTemplateListBeanList;
    private String mTitle;
    private Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before getLocalData sets the title, and initControl
        // must create mHandler before getNetData's callbacks use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_list_layout);
        ButterKnife.bind(this);
        getLocalData();
        initControl();
        getNetData();
    }

    private void getLocalData() {
        mCateid = getIntent().getStringExtra("cateid");
        mTitle = getIntent().getStringExtra("title");
        // A missing category becomes "" so the request map never holds null.
        mCateid = mCateid == null ? "" : mCateid;
        mToolbarTitle.setText(mTitle);
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        // Starts with an empty list; the rows appear once the request returns.
        mCommonTemplateAdapter = new CommonTemplateAdapter(this, new ArrayList<>());
        mRecyclerview.setAdapter(mCommonTemplateAdapter);
        mCommonTemplateAdapter.setItemClikListener(new CommonTemplateAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                // Indexes the list stored by the response callback, so a click is only possible
                // after updateData has shown rows from that same list.
                bundle.putString("mTplid",mTemplateListBeanList.get(position).getTpl_id());
                i.putExtras(bundle);
                i.setClass(TemplateListActivity.this,NewSynergyActivity.class);
                startActivity(i);
            }
        });
    }

    private void getNetData() {
        showProgress();
        Map<String, String> map = new HashMap<>();
        // Only cate_id is set here; Util.addTestParam may add further entries before the post.
        map.put("cate_id", mCateid);
        Util.addTestParam(map);
        String url = Util.getHost() + "/api/template/getTplListByCate";
        OkHttpUtil.post(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                // Created on the main thread in initControl, so posting through it brings the
                // dismissal back to the UI thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
                // A non-200 status closes the response, shows a toast and leaves the list empty.
                if (response.code() != 200) {
                    response.close();
                    ToastUtils.showLong("请求失败");
                    return;
                }
                String responseString = response.body().string();
                // If processNetLog reports failure, the body is dropped and the list is left
                // unchanged.
                boolean logSuccess = Util.processNetLog(responseString, TemplateListActivity.this);
                if (!logSuccess) {
                    return;
                }
                final TemplateListEntity mTemplateListEntity = MGson.newGson().fromJson(responseString, TemplateListEntity.class);
                // Assigned on the callback thread before the adapter update is posted, so the
                // click handler and the adapter see the same list.
                mTemplateListBeanList = mTemplateListEntity.getData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCommonTemplateAdapter.updateData(mTemplateListBeanList);
                    }
                });
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.toolbar_right_title:
                break;
        }
    }

    private void showDialog() {

    }

    private void toNextPage() {

    }


    public void showProgress() {
        // Both progress helpers check the dialog's state, so repeated or unmatched calls do
        // nothing.
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

}

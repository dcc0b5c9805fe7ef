/*
 * Shows the meeting room bookings the user has already applied for, fetched from the server into a
 * list. onCreate binds the views, sets up the RecyclerView with an empty HasApplyListAdapter, then
 * posts a request to the applied endpoint. The response is parsed into HasApplyListEntity and its
 * beans are handed to the adapter. The network callback makes every view change through mHandler,
 * which belongs to the main thread because it is created during onCreate. After a successful load,
 * either the list or the rl_nodata panel is visible, depending on whether any beans came back.
 */
package com.rallerel.oa.ui.meetingroom;

import android.os.Bundle;
import android.os.Handler;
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
import com.oa.base.BaseLifeActivity;
import com.oa.base.CusProgress;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.http.network.OkHttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 已申请 列表
 */
public class HasApplyListActivity extends BaseLifeActivity {

    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;
    private CusProgress mProgress;
    /**
     * Created in initControl on the main thread, so runnables posted from the network callback run
     * on that thread.
     */
    private Handler mHandler;
    private RecyclerView mRecyclerView;

    private HasApplyListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.has_apply_list_layout);
        // setContentView must come first, because ButterKnife.bind looks the annotated views up in
        // that layout; the network callback later uses mRlNodata from it.
        ButterKnife.bind(this);
        getLocalData();
        // Runs before getNetData because the response callback uses mHandler and mAdapter, which
        // initControl creates.
        initControl();
        getNetData();
    }

    private void getLocalData() {
    }

    private void initControl() {
        mHandler = new Handler();
        mProgress = new CusProgress(HasApplyListActivity.this);
        mRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new HasApplyListAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getNetData() {
        String url = Util.getHost() + "/api/meeting/applied";
        Map<String, Object> param = new HashMap<>();
        // Util.addTestParam is the only source of request parameters; the map is otherwise empty.
        Util.addTestParam(param);
        OkHttpUtil.post(url, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Posted so that the progress dialog and the toast are handled on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        ToastUtils.showLong("网络异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The progress dialog is dismissed for every response, before the status code is
                // checked.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
                // Any status other than 200 ends here; the response is closed because its body is
                // never read.
                if (response.code() != 200) {
                    response.close();
                    ToastUtils.showLong("请求失败");
                    return;
                }
                // string() reads the whole body into memory; processNetLog checks this same text
                // before it is parsed.
                String content = response.body().string();
                boolean isOk = Util.processNetLog(content, HasApplyListActivity.this);
                // If processNetLog rejects the content, nothing changes on screen and the list
                // keeps its previous rows.
                if (!isOk) {
                    return;
                }
                HasApplyListEntity entity = MGson.newGson().fromJson(content, HasApplyListEntity.class);
                // beans may be null if the payload has no data; updateData and the check below
                // both treat that as an empty list.
                List<HasApplyListEntity.HasApplyListBean> beans = entity.getData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.updateData(beans);
                        // Example: a reply with zero beans hides the RecyclerView and shows
                        // rl_nodata, while three beans show the list and hide rl_nodata.
                        if (beans == null || beans.size() == 0) {
                            mRecyclerView.setVisibility(View.GONE);
                            mRlNodata.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mRlNodata.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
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

    private void toNextPage() {
    }

    /**
     * The guards make showProgress and dismissProgress do nothing before initControl has run or
     * when the dialog is already in the wanted state.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * The activity's view binding class attaches this to the toolbar's left title; tapping it
     * closes the screen.
     */
    @OnClick(R.id.toolbar_lefttitle)
    public void onViewClicked() {
        this.finish();
    }

}

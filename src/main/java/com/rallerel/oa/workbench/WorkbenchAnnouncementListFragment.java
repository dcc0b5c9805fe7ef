/*
 * Shows a paged list of announcements fetched by POST from /api/notice/getList, with
 * pull-to-refresh and load-more provided by SmartRefreshLayout. onCreateView binds the views;
 * onStart builds the adapter, handler and listeners and then fetches page 0. onResume and
 * setUserVisibleHint fetch page 0 again when the fragment is visible. getNetData is answered on an
 * OkHttp thread, and every UI change is posted through mHandler. mAnnounceListBeanList holds all
 * loaded rows and is copied into the adapter after each successful response. pageIndex is the
 * shared page cursor: a refresh resets it, load-more advances it, and restorePage winds it back
 * after a failed load-more.
 */
package com.rallerel.oa.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.message.AnnouncementDetailActiviy;
import com.rallerel.oa.other.CusProgress;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.other.Util;
import com.rallerel.oa.other.lib_mgson.MGson;
import com.rallerel.oa.other.network.OkHttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WorkbenchAnnouncementListFragment extends Fragment {
    @BindView(R.id.toolbar_lefttitle)
    TextView mToolbarLefttitle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView mSearch;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.rv_all_anouncement)
    RecyclerView mRvAllAnouncement;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;
    Unbinder unbinder;

    private WorkbenchAnnouncementListAdapter mAdapter;
    /**
     * Created in initControl with the no-argument constructor on the thread running onStart, so
     * network callbacks post their UI work to the main thread through it.
     */
    private Handler mHandler;
    /**
     * Read from the arguments in onCreate; when true, onCreateView hides the toolbar.
     */
    private boolean isHideTitle;
    private boolean mIsVisibleToUser = false;
    private CusProgress mProgress;
    /**
     * All rows loaded so far across pages, in display order; list clicks index into it.
     */
    private List<AnounceListEntity.AnnounceListBean> mAnnounceListBeanList = new ArrayList<>();
    /**
     * Page number sent to the server; 0 is the first page.
     */
    private int pageIndex = 0;


    /**
     * The flag travels in the arguments bundle so that onCreate can read it back when the fragment
     * is recreated.
     */
    public static WorkbenchAnnouncementListFragment newInstance(boolean isHideTitle) {
        WorkbenchAnnouncementListFragment fragment = new WorkbenchAnnouncementListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHideTitle",isHideTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            isHideTitle = getArguments().getBoolean("isHideTitle");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workbench_announcement_list_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (isHideTitle){
            mToolbarMe.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onStart() {
        // initControl must come before getNetData because it creates the handler, progress dialog
        // and adapter that the request and its callbacks use; because this runs on every start,
        // the adapter and listeners are rebuilt and page 0 is reloaded each time the fragment
        // starts.
        getLocalData();
        initControl();
        getNetData(true);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A start while the fragment is marked visible therefore sends two page-0 requests, one
        // from onStart and one from here.
        if (mIsVisibleToUser){
            getNetData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded so that onResume reloads only when the fragment is visible.
        mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser){
            getNetData(true);
        }
    }

    private void initControl() {
        mToolbarLefttitle.setVisibility(View.GONE);
        mToolbarTitle.setText("公告");
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SearchDialog(getActivity(), 2).show();
            }
        });
        mHandler = new Handler();
        // Any dialog left showing from an earlier start is dismissed before its reference is
        // replaced, so it cannot stay on screen with nothing able to close it.
        dismissProgress();
        mProgress = new CusProgress(getActivity());

        // The adapter gets its own empty list; responses copy mAnnounceListBeanList into it
        // through updateData.
        mAdapter = new WorkbenchAnnouncementListAdapter(getActivity(), new ArrayList<>());

        mAdapter.setItemClikListener(new WorkbenchAnnouncementListAdapter.OnItemClikListener(){
            @Override
            public void onItemClik(View view, int positon) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMessage",false);
                // The row index matches mAnnounceListBeanList because the adapter's list is
                // refilled from it after every response. The bean must implement Serializable or
                // this cast throws.
                bundle.putSerializable("bean",(Serializable)mAnnounceListBeanList.get(positon));
                intent.putExtras(bundle);
                intent.setClass(getActivity(), AnnouncementDetailActiviy.class);
                startActivity(intent);
            }
        });

        LinearLayoutManager mManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvAllAnouncement.setLayoutManager(mManager);
        mRvAllAnouncement.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNetData(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNetData(false);
            }
        });

        //刷新头部
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        //加载底部
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
    }

    /**
     * isRefresh true loads page 0 and replaces the rows; false requests the next page and appends.
     * Each failure path rolls back the page, stops the matching spinner and closes the progress
     * dialog.
     */
    private void getNetData(final boolean isRefresh) {
        if (isRefresh){
            pageIndex = 0;
        }else{
            pageIndex++;
        }
        // Captured so restorePage can tell whether another call has moved pageIndex since this
        // request started.
        final int requestedPage = pageIndex;
        showProgress();
        Map<String, String> params = new HashMap<>();
        Util.addTestParam(params);
        params.put("page", pageIndex+"");
        OkHttpUtil.post(Util.getHost() + "/api/notice/getList", params, new Callback() {//公告列表
            @Override
            public void onFailure(Call call, final IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        restorePage(isRefresh, requestedPage);
                        stopRefresh(isRefresh);
                        dismissProgress();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a non-200 status the body is never read, so the response is closed here to
                // release it.
                if (response.code() != 200) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            restorePage(isRefresh, requestedPage);
                            stopRefresh(isRefresh);
                            dismissProgress();
                        }
                    });
                    ToastUtils.showLong("请求失败");
                    response.close();
                    return;
                }
                String rtnJson = response.body().string();
                // When Util.processNetLog returns false the body is not parsed, and the page is
                // rolled back as on any other failure.
                if (!Util.processNetLog(rtnJson, getActivity())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //停止刷新
                            restorePage(isRefresh, requestedPage);
                            stopRefresh(isRefresh);
                            dismissProgress();
                        }
                    });
                    return;
                }
                AnounceListEntity entity = MGson.newGson().fromJson(rtnJson, AnounceListEntity.class);
                entity.getPage_num();
                final List<AnounceListEntity.AnnounceListBean> announceListBeanList = entity.getData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopRefresh(isRefresh);
                        dismissProgress();
                        // Load-more appends to the rows already held, and refresh replaces them;
                        // for example, 20 held rows plus a page of 10 gives 30 rows after
                        // load-more, but 10 after refresh.
                        if (!isRefresh){
                            mAnnounceListBeanList.addAll(announceListBeanList);
                            mAdapter.updateData(mAnnounceListBeanList);
                        }else{
                            mAnnounceListBeanList.clear();
                            mAnnounceListBeanList.addAll(announceListBeanList);
                            mAdapter.updateData(mAnnounceListBeanList);
                        }
                        // The empty state is shown only when a refresh returns no rows; a
                        // load-more that returns nothing keeps the current list visible.
                        if (isRefresh && mAnnounceListBeanList.size()==0){
                            mRlNodata.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }else{
                            mRlNodata.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Ends only the gesture that started the request, the pull-down header for a refresh or the
     * footer for load-more; the null checks skip the call when the view is not bound.
     */
    private void stopRefresh(boolean isRefresh) {
        if (isRefresh){
            if (mRefreshLayout != null){
                //停止刷新
                mRefreshLayout.finishRefresh(true);
            }
        }else {
            if (mRefreshLayout != null){
                //停止加载更多
                mRefreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * Undoes the increment made by a failed load-more. For example, loading more from page 2 sets
     * pageIndex and requestedPage to 3; on failure pageIndex is still 3 and goes back to 2. If a
     * refresh has reset pageIndex to 0 in the meantime, it is left alone.
     */
    private void restorePage(boolean isRefresh, int requestedPage) {
        if (!isRefresh && pageIndex == requestedPage) {
            pageIndex = requestedPage - 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still showing so it does not outlive the fragment.
        dismissProgress();
    }

    //显示进度框
    public void showProgress(){
        // mProgress is null until initControl runs, and the isShowing check stops overlapping
        // requests from showing it twice.
        if (mProgress != null && !mProgress.isShowing()){
            mProgress.show();
        }
    }

    //关闭进度框
    public void dismissProgress(){
        if (mProgress != null && mProgress.isShowing()){
            mProgress.dismiss();
        }
    }

    private void getLocalData() {

    }

    private void toNextPage() {

    }

    private void showDialog() {

    }

}

/*
 * Shows a paged list of announcements fetched from the server, with pull-to-refresh, load-more, a
 * no-data view and a toolbar that newInstance can hide. Each onStart rebuilds the adapter,
 * listeners and progress dialog in initControl and then loads page 0; onResume and becoming
 * visible also reload page 0. getNetData posts the page request, parses the reply in the callback
 * and hands view work to mHandler. On refresh the list is replaced; on load-more the new page is
 * appended. pageIndex is shared by all requests, and restorePage rolls it back when a load-more
 * fails.
 */
package com.rallerel.oa.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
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

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.oa.base.CusProgress;
import com.oa.base.MgToastUtil;
import com.oa.base.WeakHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 所有公告的Fragment
 */

public class WorkbenchAnnouncementListFragment extends Fragment {

    private boolean isHideTitle;

    /**
     * The flag is kept in the fragment's arguments, so it survives the system recreating the
     * fragment; onCreate reads it back.
     */
    public static WorkbenchAnnouncementListFragment newInstance(boolean isHideTitle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHideTitle", isHideTitle);
        WorkbenchAnnouncementListFragment fragment = new WorkbenchAnnouncementListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            isHideTitle = getArguments().getBoolean("isHideTitle");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workbench_announcement_list_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (isHideTitle)
            mToolbarMe.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        // initControl runs before the fetch because the request's callbacks need the handler,
        // adapter and progress dialog it creates.
        getLocalData();
        initControl();
        getNetData(true);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment was last reported visible, so a fragment marked not
        // visible does not fetch on resume.
        if (mIsVisibleToUser)
            getNetData(true);
    }

    private boolean mIsVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // If this runs before the first onStart, mProgress and mHandler are still null, so no
        // dialog is shown and the reply is not applied.
        if (mIsVisibleToUser) {
            getNetData(true);
        }
    }

    Unbinder unbinder;


    private void getLocalData() {
    }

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
    /**
     * Created anew on every onStart, and the list view is pointed at the new instance each time.
     */
    private WorkbenchAnnouncementListAdapter mAdapter;

    private void initControl() {
        mToolbarLefttitle.setVisibility(View.GONE);
        mToolbarTitle.setText("公告");
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SearchDialog(getActivity(), 2).show();
            }
        });
        mHandler = new WeakHandler();
        // Any dialog from an earlier onStart is dismissed before mProgress is replaced, so it is
        // not left showing.
        dismissProgress();
        mProgress = new CusProgress(getActivity());
        mAdapter = new WorkbenchAnnouncementListAdapter(getActivity(), new ArrayList<AnounceListEntity.AnnounceListBean>());
        mAdapter.setItemClikListener(new WorkbenchAnnouncementListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
               Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position indexes mAnnounceListBeanList, which matches the adapter's rows
                // because updateData copies that list in order.
                bundle.putString("id", mAnnounceListBeanList.get(position).getId() + "");
                intent.putExtra("frompush","1");
                intent.putExtras(bundle);
                intent.setClass(getActivity(), AnnouncementDetailActiviy.class);
                startActivity(intent);
            }
        });
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvAllAnouncement.setLayoutManager(layoutManager);
        mRvAllAnouncement.setAdapter(mAdapter);

        // Pull-to-refresh reloads page 0, and load-more requests the next page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNetData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getNetData(false);
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
    }

    private void showDialog() {
    }

    private void toNextPage() {
    }

    private WeakHandler mHandler;
    private CusProgress mProgress;
    /**
     * Index of the last page requested, starting at 0; it is changed before each request is sent.
     */
    private int pageIndex = 0;
    /**
     * All rows loaded so far, in page order; after each successful reply the adapter receives a
     * copy.
     */
    private List<AnounceListEntity.AnnounceListBean> mAnnounceListBeanList = new ArrayList<>();

    /**
     * 获取网络数据
     *
     * @param isRefresh 是否下拉刷新
     */
    private void getNetData(final boolean isRefresh) {
        // Example: after pages 0 and 1 are loaded pageIndex is 1, so load-more requests page 2,
        // while a refresh requests page 0 again.
        if (isRefresh) {
            pageIndex = 0;
        } else {
            pageIndex = pageIndex + 1;
        }
        // The page sent is kept so that a failed load-more is undone only if no later request has
        // changed pageIndex since.
        final int requestedPage = pageIndex;
        showProgress();



        Map<String, String> map = new HashMap<>();
        Util.addTestParam(map);
        map.put("page", pageIndex + "");
        // View changes in these callbacks are never made directly; each one is posted through
        // mHandler.
        OkHttpUtil.post(Util.getHost() + "/api/notice/getList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On network failure the page advance is undone, the gesture that
                            // started the request is ended and the dialog is hidden.
                            restorePage(isRefresh, requestedPage);
                            stopRefresh(isRefresh);
                            dismissProgress();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A non-200 status stops here; the body is closed unread.
                if (response.code() != 200) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                restorePage(isRefresh, requestedPage);
                                stopRefresh(isRefresh);
                                dismissProgress();
                            }
                        });
                    }
                    MgToastUtil.showText("请求失败");
                    response.close();
                    return;
                }
                String json = response.body().string();
                // A reply that processNetLog rejects is handled like a failure: the page is rolled
                // back and the list is left unchanged.
                if (!Util.processNetLog(json, getActivity())) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                restorePage(isRefresh, requestedPage);
                                stopRefresh(isRefresh);
                                dismissProgress();
                            }
                        });
                    }
                } else {

                    // Parsing happens in the callback itself; only the resulting list is handed on
                    // through the handler.
                    final AnounceListEntity anounceListEntity = MGson.newGson().fromJson(json, AnounceListEntity.class);
                    final List<AnounceListEntity.AnnounceListBean> anounceListBeanList = anounceListEntity.getData();

                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stopRefresh(isRefresh);
                                dismissProgress();


                                // Load-more appends to the rows kept so far, while refresh
                                // discards them first; either way the adapter receives the whole
                                // accumulated list.
                                if (!isRefresh) {
                                    mAnnounceListBeanList.addAll(anounceListBeanList);
                                    mAdapter.updateData(mAnnounceListBeanList);
                                } else {
                                    mAnnounceListBeanList.clear();
                                    mAnnounceListBeanList.addAll(anounceListBeanList);
                                    mAdapter.updateData(mAnnounceListBeanList);
                                }

                                // The no-data view replaces the list only when a refresh returns
                                // nothing; e.g. 10 rows followed by an empty load-more page still
                                // shows the 10 rows.
                                if (isRefresh && mAnnounceListBeanList.size() == 0) {
                                    mRlNodata.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    mRlNodata.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Ends the indicator for the kind of request that finished: the refresh header for page 0
     * requests and the load-more footer otherwise.
     */
    private void stopRefresh(boolean isRefresh) {
        if (isRefresh) {
            if (mRefreshLayout != null)
                mRefreshLayout.finishRefresh(true);
        } else {
            if (mRefreshLayout != null)
                mRefreshLayout.finishLoadMore(true);
        }
    }

    private void restorePage(boolean isRefresh, int requestedPage) {
        // Example: pageIndex is 2 and load-more sends page 3; if that fails while pageIndex is
        // still 3, it returns to 2 so the next load-more asks for page 3 again. If a refresh has
        // reset pageIndex to 0 in the meantime, it is left alone.
        if (!isRefresh && pageIndex == requestedPage) {
            pageIndex = requestedPage - 1;
        }
    }

    /**
     * Both show and dismiss check isShowing, so overlapping requests neither show the dialog twice
     * nor dismiss one that is already hidden.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Removes every runnable already queued, so replies posted before destruction are not
        // applied to this fragment's views.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}

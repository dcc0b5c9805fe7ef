/*
 * Shows work orders in tabs, with pull-to-refresh and paged loading. On creation it fetches the
 * tab titles and builds one tab per title. Selecting a tab maps the title's button name to a list
 * endpoint in api and requests page 1; refresh and load-more reuse that endpoint with page 1 or
 * the next page. Taps in the adapter open detail, forward or comment screens, or a note dialog
 * whose confirmation posts a take-order or complete request and then reloads page 1. The fields
 * api, currentPage, isRefresh and currentList are shared by all these paths and are read when a
 * list response arrives.
 */
package com.rallerel.oa.ui.teamwork.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.module.synergy.SynergPostScriptDialog;
import com.rallerel.oa.ui.teamwork.workorder.adapter.WorkOrderListAdapter;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderListBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.WorkOrderTitleBean;
import com.oa.base.BaseLifeActivity;
import com.oa.base.MgToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderActivity extends BaseLifeActivity {

    /**
     * Layout shown in place of the list when there are no orders to display.
     */
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.iv_create)
    ImageView iv_create;
    private WorkOrderListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; a refresh replaces it with the response's list and a
     * load-more appends to it.
     */
    private List<WorkOrderListBean.DataBean.ListBean> currentList = new ArrayList<WorkOrderListBean.DataBean.ListBean>();
    /**
     * One-based number of the last requested page; every refresh path resets it to 1.
     */
    private int currentPage = 1;
    /**
     * True when the next list response should replace the list, false when it should be appended.
     */
    private boolean isRefresh = true;

    /**
     * Endpoint name chosen from the selected tab; while it is empty, onResume sends no list
     * request.
     */
    private String api = "";
    /**
     * Both dialogs are created on first use and then reused; they differ only in which request
     * their confirm button sends.
     */
    private WorkOrderDealDialog dealCompleteDialog;
    private WorkOrderDealDialog todoDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workorder);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvSynergy.setLayoutManager(wrapContentLinearLayoutManager);
        mAdapter = new WorkOrderListAdapter(this, currentList);
        mRvSynergy.setAdapter(mAdapter);
        mAdapter.setLookClicklistener(bean -> {
            Intent intent = new Intent(WorkOrderActivity.this, WorkOrderDetailActivity.class);
            intent.putExtra("work_order_id", "" + bean.getWork_order_id());
            // Request code 17 is shared by the detail, comment and create screens.
            // onActivityResult does not act on it; the reload on return comes from onResume.
            startActivityForResult(intent, 17);
        });

        mAdapter.setGetOrderClicklistener(bean -> {
            // Each action below acts only for its own status: "0" allows take-order and plan, "1"
            // allows deal and forward, "4" allows comment. A tap on an order with any other status
            // is ignored.
            if ("0".equals(bean.getWork_order_status())) {
                toDealDialog(bean.getWork_order_id());
            }
        });

        mAdapter.setPlanClicklistener(bean -> {
            if ("0".equals(bean.getWork_order_status())) {
                Intent intent = new Intent(WorkOrderActivity.this, WorkOrderForwordActivity.class);
                intent.putExtra("work_order_id", "" + bean.getWork_order_id());
                intent.putExtra("title", "" + bean.getTitle());
                intent.putExtra("problem", "" + bean.getProblem());
                // The plan path differs from the forward path below only by this type extra of 1.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 18);
            }
        });

        mAdapter.setCommentClicklistener(bean -> {
            if ("4".equals(bean.getWork_order_status())) {
                Intent intent = new Intent(WorkOrderActivity.this, WorkorderCommentActivity.class);
                intent.putExtra("work_order_id", "" + bean.getWork_order_id());
                startActivityForResult(intent, 17);
            }
        });

        mAdapter.setDealClicklistener(bean -> {
            if ("1".equals(bean.getWork_order_status())) {
                createDealDialog(bean.getWork_order_id());
            }
        });

        mAdapter.setForwordClicklistener(bean -> {
            if ("1".equals(bean.getWork_order_status())) {
                Intent intent = new Intent(WorkOrderActivity.this, WorkOrderForwordActivity.class);
                intent.putExtra("work_order_id", "" + bean.getWork_order_id());
                intent.putExtra("title", "" + bean.getTitle());
                intent.putExtra("problem", "" + bean.getProblem());
                startActivityForResult(intent, 18);
            }
        });

        mAdapter.setItemClikListener(bean -> {
            Intent intent = new Intent(WorkOrderActivity.this, WorkOrderDetailActivity.class);
            intent.putExtra("work_order_id", "" + bean.getWork_order_id());
            startActivityForResult(intent, 17);
        });
        // Pull-down restarts at page 1 without the progress dialog, since the header spinner is
        // already showing.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                currentPage = 1;
                dealListData(false, currentPage);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent; if the request fails, onError
                // steps it back.
                isRefresh = false;
                currentPage++;
                dealListData(false, currentPage);
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
    }

    /**
     * Maps a tab's button name to a list endpoint; for example "deal" gives dealList and "comment"
     * gives waitCommentList. An unknown name leaves api unchanged, so the previous tab's endpoint
     * stays in use.
     */
    private void jungleListType(WorkOrderTitleBean.DataBean dataBean) {
        if ("wait".equals(dataBean.getBtn_name())) {
            api = "waitList";
        } else if ("deal".equals(dataBean.getBtn_name())) {
            api = "dealList";
        } else if ("complete".equals(dataBean.getBtn_name())) {
            api = "completeList";
        } else if ("comment".equals(dataBean.getBtn_name())) {
            api = "waitCommentList";
        } else if ("my".equals(dataBean.getBtn_name())) {
            api = "myList";
        }
    }

    private void createDealDialog(String work_order_id) {
        if (dealCompleteDialog == null) {
            dealCompleteDialog = new WorkOrderDealDialog(WorkOrderActivity.this);
        }
        if (!dealCompleteDialog.isShowing()) {
            dealCompleteDialog.show();
        }
        // The listener is set on every call, even when the dialog is reused, so confirming posts
        // the id of the order just tapped rather than the one from the first call.
        dealCompleteDialog.setItemClikListener(new SynergPostScriptDialog.OnItemClikListener() {
            @Override
            public void onItemCancel(String postScript) {

            }

            @Override
            public void onItemEnsure(String postScript) {
                // The request runs on the io scheduler, delivers on the main thread, and is
                // disposed when the activity is destroyed, so no callback touches a destroyed
                // view.
                HttpObserver.getInstance().complete(WorkOrderActivity.this, work_order_id, postScript)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Observer<BaseResponseBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                showProgress();
                            }

                            @Override
                            public void onNext(BaseResponseBean baseResponseBean) {
                                // A non-null response counts as handled: its message is shown and
                                // page 1 is reloaded without the progress dialog. A null response
                                // shows the failure text instead.
                                if (baseResponseBean != null) {
                                    MgToastUtil.showText(baseResponseBean.getMsg());
                                    currentPage = 1;
                                    isRefresh = true;
                                    dealListData(false, currentPage);
                                } else {
                                    MgToastUtil.showText("处理失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The progress dialog is closed on either outcome; an error shows
                                // no message.
                                dismissProgress();
                            }

                            @Override
                            public void onComplete() {
                                dismissProgress();
                            }
                        });
            }
        });
    }

    private void toDealDialog(String work_order_id) {
        if (todoDialog == null) {
            todoDialog = new WorkOrderDealDialog(WorkOrderActivity.this);
        }
        if (!todoDialog.isShowing()) {
            todoDialog.show();
        }
        // Same pattern as createDealDialog, but the confirm button sends a receipt request for the
        // order.
        todoDialog.setItemClikListener(new SynergPostScriptDialog.OnItemClikListener() {
            @Override
            public void onItemCancel(String postScript) {

            }

            @Override
            public void onItemEnsure(String postScript) {
                HttpObserver.getInstance().receipt(WorkOrderActivity.this, work_order_id,postScript)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Observer<BaseResponseBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                showProgress();
                            }

                            @Override
                            public void onNext(BaseResponseBean baseResponseBean) {
                                if (baseResponseBean != null) {
                                    MgToastUtil.showText(baseResponseBean.getMsg());
                                    currentPage = 1;
                                    isRefresh = true;
                                    dealListData(false, currentPage);
                                } else {
                                    MgToastUtil.showText("接单失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                            }

                            @Override
                            public void onComplete() {
                                dismissProgress();
                            }
                        });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on return from any screen started above, so the list is reloaded from
        // page 1 with the progress dialog.
        currentPage = 1;
        isRefresh = true;
        // On the first resume no tab has been chosen yet, so api is empty and no request is sent.
        if (!api.isEmpty()) {
            dealListData(true, currentPage);
        }
    }

    private void initData() {
        // The title request is sent before the tab listener is added. Its response arrives later
        // on the main thread, by which time the listener is in place.
        dealTitleData(true);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs whose tag is not a title bean are ignored.
                if (tab.getTag() instanceof WorkOrderTitleBean.DataBean) {
                    WorkOrderTitleBean.DataBean dataBean = (WorkOrderTitleBean.DataBean) tab.getTag();
                    currentPage = 1;
                    isRefresh = true;
                    jungleListType(dataBean);
                    // Selecting a tab resets paging and loads page 1 of that tab's list with the
                    // progress dialog.
                    dealListData(true, currentPage);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right_title, R.id.iv_create})
    public void onViewClicked(View view) {
        // The right toolbar title and the create icon both open the create screen.
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.toolbar_right_title:
            case R.id.iv_create:
                startActivityForResult(new Intent(WorkOrderActivity.this, CreateWorkOrderActivity.class), 17);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void dealListData(final boolean showDialog, int page) {
        // The refresh flag and endpoint are copied at call time, so the callbacks can tell which
        // request they belong to even if the user switches tab or pulls again in the meantime.
        final boolean refresh = isRefresh;
        final String requestApi = api;
        HttpObserver.getInstance().getListData(this, api, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<WorkOrderListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (showDialog) {
                            showProgress();
                        }
                    }

                    @Override
                    public void onNext(WorkOrderListBean workOrderListBean) {
                        // A response for a tab that is no longer selected is dropped; otherwise it
                        // would overwrite the new tab's list.
                        if (!requestApi.equals(api)) {
                            return;
                        }
                        // On refresh the list is cleared before the body is checked, so a refresh
                        // that returns no data ends in the empty state.
                        if (isRefresh) {
                            currentList.clear();
                        }
                        if (workOrderListBean != null) {
                            WorkOrderListBean.DataBean dataBean = workOrderListBean.getData();
                            if (dataBean != null && dataBean.getList() != null) {
                                if (isRefresh) {
                                    // A refresh adopts the response's own list object as
                                    // currentList; a load-more appends to the existing one.
                                    currentList = dataBean.getList();
                                } else {
                                    currentList.addAll(dataBean.getList());
                                }
                            }
                        }
                        // Worked case: a load-more returns nothing while the list still holds
                        // items, so the list stays non-empty and remains visible. The no-data
                        // layout appears only when the list ends up empty after a refresh, or
                        // after a load-more while the adapter also has no items.
                        if (currentList == null || currentList.size() == 0) {
                            if (isRefresh) {
                                Llnodata.setVisibility(View.VISIBLE);
                                mRvSynergy.setVisibility(View.GONE);
                            } else {
                                if (mAdapter.getItemCount() == 0) {
                                    Llnodata.setVisibility(View.VISIBLE);
                                    mRvSynergy.setVisibility(View.GONE);
                                } else {
                                    Llnodata.setVisibility(View.GONE);
                                    mRvSynergy.setVisibility(View.VISIBLE);
                                }
                            }
                            if (currentList != null) {
                                mAdapter.updateData(currentList);
                            }
                        } else {
                            Llnodata.setVisibility(View.GONE);
                            mRvSynergy.setVisibility(View.VISIBLE);
                            mAdapter.updateData(currentList);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list keeps its previous contents; the spinners are stopped
                        // and a failed load-more page is requested again next time.
                        dismissProgress();
                        // Worked example: a load-more moves currentPage from 2 to 3. If page 3
                        // fails while the same tab is still selected, currentPage goes back to 2,
                        // so the next load-more asks for 3 again. If another request has changed
                        // the page or the tab in the meantime, it is left alone.
                        if (!refresh && requestApi.equals(api) && currentPage == page) {
                            currentPage = page - 1;
                        }
                        stopRefresh(refresh);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        stopRefresh(refresh);
                    }
                });
    }

    private void dealTitleData(final boolean showDialog) {
        // Fetches the tab titles; each title becomes one tab in initTabLayout.
        HttpObserver.getInstance().getNetTitleData(this)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<WorkOrderTitleBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (showDialog) {
                            showProgress();
                        }
                    }

                    @Override
                    public void onNext(WorkOrderTitleBean workOrderTitleBean) {
                        initTabLayout(workOrderTitleBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initTabLayout(WorkOrderTitleBean bean) {
        // A missing or empty title list leaves the existing tabs and api untouched.
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            return;
        }
        List<WorkOrderTitleBean.DataBean> dataBeanList = bean.getData();
        // Old tabs are removed so that repeated calls do not duplicate them.
        mTablayout.removeAllTabs();
        for (int i = 0; i < dataBeanList.size(); i++) {
            TabLayout.Tab tab = mTablayout.newTab();//创建Tab按钮
            View view = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText("" + dataBeanList.get(i).getName());
            tab.setCustomView(view);
            // The title bean is stored as the tab's tag so onTabSelected can recover it.
            tab.setTag(dataBeanList.get(i));
            // When the layout starts empty, the support TabLayout selects the first tab added.
            // That runs the listener set in initData, which loads the tab's list.
            mTablayout.addTab(tab);//添加按钮
        }
        // Sets api to the first tab's endpoint, so a later onResume reloads that tab.
        jungleListType(dataBeanList.get(0));
    }

    /**
     * Which spinner finishes depends on whether the request was a refresh when it started.
     */
    private void stopRefresh(boolean refresh) {
        // Passing true reports the finished refresh or load-more to the layout as successful.
        if (refresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(true);
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
            }
        }
    }
}

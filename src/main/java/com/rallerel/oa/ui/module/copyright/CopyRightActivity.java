package com.rallerel.oa.ui.module.copyright;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.ui.module.copyright.bean.ProjectListBean;
import com.rallerel.oa.ui.module.copyright.bean.ProjectTabBean;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.oa.base.BaseLifeActivity;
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

public class CopyRightActivity extends BaseLifeActivity implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener {
    @BindView(R.id.horizontal_navigation)
    CopyRightHorizontalNavigationBar mHorizontalNavigationBar;
    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_right02_title)
    TextView mToolbarRight02Title;
    private CopyRightAdapter mAdapter;
    /**
     * Items shown so far across all loaded pages; row clicks index into this list by position, and
     * the adapter gets its contents through updateData.
     */
    private List<ProjectListBean.DataBean.ListBean> currentList = new ArrayList<>();
    /**
     * 1-based page number sent to getProjectList; load-more increments it before the request and
     * the error callbacks roll it back, so a failed page is requested again next time.
     */
    private int currentPage = 1;
    /**
     * True when the next response should replace the list and finish the refresh header; false for
     * load-more, which appends and finishes the footer.
     */
    private boolean isRefresh = true;
    /**
     * Passed to the adapter with every update; nothing shown here sets it to anything but 0.
     */
    private int mTabPosition = 0;
    private List<ProjectTabBean.DataBean> tabBeans = new ArrayList<>();
    /**
     * Index of the selected tab in tabBeans; it survives reloads so a refresh stays on the same
     * tab, and refreshTabLayout resets it to 0 when the new tab list is shorter.
     */
    private int currentIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_copyright_layout);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well as on every return to the screen, so the first load happens
        // here and each return reloads page 1.
        isRefresh = true;
        currentPage = 1;
        getTabList(true);

    }

    private void initTabLayout() {
        mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
    }

    private void initView() {
        initTabLayout();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(CopyRightActivity.this, LinearLayoutManager.VERTICAL, false);
        mRvSynergy.setLayoutManager(layoutManager);
        // The adapter starts with its own empty list; getList fills it through updateData.
        mAdapter = new CopyRightAdapter(this, new ArrayList<>());
        mRvSynergy.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                currentPage = 1;
                // A pull-to-refresh reloads the tab list too, so tab changes on the server show up
                // before page 1 is requested.
                getTabList(true);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The tab list is fetched again without a dialog, and getList then appends the
                // next page because isRefresh is false.
                currentPage++;
                getTabList(false);
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        mAdapter.setItemClikListener(new CopyRightAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent mintent = new Intent();
                Bundle bundle = new Bundle();
                // The position comes from the adapter's layout position and indexes currentList;
                // for example, tapping row 2 sends currentList.get(2).getId() under the key "id".
                if (null != currentList && currentList.size() != 0) {

                    String project_id = currentList.get(position).getId();
                    bundle.putString("id", project_id);
                    mintent.putExtras(bundle);
                    mintent.setClass(CopyRightActivity.this, CopyRightDetailActivity.class);
                    startActivity(mintent);
                }
            }
        });


    }


    @OnClick({R.id.toolbar_right02_title, R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                finish();
                break;
            case R.id.toolbar_right02_title:
                SearchDialog searchDialog = new SearchDialog(this, 3);
                searchDialog.show();
                break;
        }
    }


    /**
     * Requests one page for the given tab status; results arrive on the main thread and are
     * dropped once the activity is destroyed.
     */
    private void getList(String status) {
        HttpObserver.getInstance().getProjectList(this, "" + currentPage, "" + status)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ProjectListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(ProjectListBean mListBean) {
                        if (mListBean != null) {
                            // Clearing first means a refresh whose response has no list shows the
                            // empty view instead of the old items.
                            if (isRefresh) {
                                currentList.clear();
                            }
                            if (mListBean != null) {
                                //初始化结果
                                ProjectListBean.DataBean dataBean = mListBean.getData();
                                if (dataBean != null) {
                                    List<ProjectListBean.DataBean.ListBean> dataEntities = dataBean.getList();
                                    if (isRefresh) {
                                        // Refresh takes the response list object itself
                                        // when present; otherwise the cleared list stays.
                                        if (dataEntities != null) {
                                            currentList = dataEntities;
                                        }
                                    } else {
                                        // The load-more path appends the new page to the items
                                        // already held.
                                        currentList.addAll(dataEntities);
                                    }
                                }

                            }

                            // With no items, a refresh shows the no-data view; a load-more keeps
                            // the list visible only if the adapter still holds rows.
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
                                    // Passing the empty list also clears the adapter's rows.
                                    mAdapter.updateData(currentList, mTabPosition);

                                }
                            } else {
                                Llnodata.setVisibility(View.GONE);
                                mRvSynergy.setVisibility(View.VISIBLE);
                                mAdapter.updateData(currentList, mTabPosition);


                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the load-more increment so the same page is requested on the next
                        // attempt.
                        if (!isRefresh) {
                            currentPage--;
                        }
                        dismissProgress();
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        stopRefresh();
                    }
                });
    }

    private void stopRefresh() {
        // Finishes whichever spinner matches the current request type; both branches pass true, so
        // the header or footer finishes as successful in every case.
        if (isRefresh) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(true);
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
            }
        }
    }


    /**
     * Success leads to getList through refreshTabLayout, and getList's callbacks dismiss the
     * progress dialog. Only a failure or an empty tab list here dismisses it directly.
     */
    private void getTabList(boolean isShowDialog) {
        HttpObserver.getInstance().getProjectTabList(this)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ProjectTabBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onResume and pull-to-refresh pass true; load-more passes false, so
                        // paging shows no dialog.
                        if (isShowDialog) {
                            showProgress();
                        }

                    }

                    @Override
                    public void onNext(ProjectTabBean tabBean) {
                        // Only a non-empty tab list goes on to getList; otherwise the chain ends
                        // here, so the dialog and spinner are stopped now.
                        if (null != tabBean && null != tabBean.getData() && tabBean.getData().size() > 0) {
                            tabBeans.clear();
                            tabBeans.addAll(tabBean.getData());
                            refreshTabLayout(tabBeans);
                        } else {
                            dismissProgress();
                            stopRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            currentPage--;
                        }
                        dismissProgress();
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * If currentIndex is past the new tab count, the first tab is selected.
     */
    private void refreshTabLayout(List<ProjectTabBean.DataBean> mTabBeans) {
        try {
            if (null != mTabBeans && mTabBeans.size() > 0) {
                mHorizontalNavigationBar.setChannelSplit(true);
                if (currentIndex >= mTabBeans.size()) {
                    currentIndex = 0;
                }
                // The raw ArrayList cast holds because the only caller passes tabBeans, which is
                // an ArrayList.
                mHorizontalNavigationBar.setItems((ArrayList) mTabBeans, currentIndex);
                mHorizontalNavigationBar.setVisibility(View.VISIBLE);
                // Reads the status from tabBeans, which is the same list as mTabBeans for the only
                // caller.
                getList(tabBeans.get(currentIndex).getStatus());
            } else {
                mHorizontalNavigationBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception from the bar or the list lookup is printed and swallowed.
            e.printStackTrace();
        }

    }

    @Override
    public void select(int index) {
        try {
            if (null != tabBeans && tabBeans.size() > 0) {
                currentIndex = index;
                isRefresh = true;
                currentPage = 1;
                getList(tabBeans.get(currentIndex).getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

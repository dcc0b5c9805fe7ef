/*
 * Lists salary records grouped by year. One request fetches all groups, a horizontal navigation
 * bar shows a tab per group, and the RecyclerView shows the items of the selected group. After a
 * response, the current calendar year's tab is selected, or the first tab when no group matches.
 * Tapping an item opens SalaryDetailActivity with that item's id and type. The data field is
 * shared between the response handler and select, which reads a group by the tab's position.
 */
package com.rallerel.oa.ui.module.salary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.ui.module.salary.adpter.SalaryListAdapter;
import com.rallerel.oa.ui.module.salary.bean.SalaryListBean;
import com.rallerel.oa.ui.module.salary.view.SalaryHorizontalNavigationBar;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.oa.base.BaseLifeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SalaryListActivity extends BaseLifeActivity implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener {

    @BindView(R.id.horizontal_navigation)
    SalaryHorizontalNavigationBar mHorizontalNavigationBar;
    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Year groups from the last successful response, in the same order as the navigation bar's
     * tabs.
     */
    private List<SalaryListBean.DataBean> data = new ArrayList<>();
    private SalaryListAdapter mAdapter;

    /**
     * Called by the navigation bar when a tab is chosen; a position past the end, or any position
     * before data has loaded, is ignored.
     */
    @Override
    public void select(int position) {
        if (data == null || data.size() <= 0) return;
        if (position > data.size() - 1) return;
        updateList(data.get(position).getList());
    }


    /**
     * Shows the no-data panel for an empty list and the RecyclerView otherwise; does nothing while
     * the adapter is missing or the list is null.
     */
    private void updateList(List<SalaryListBean.DataBean.ListBean> list) {
        if (mAdapter == null || list == null) return;
        if (list.size() > 0) {
            Llnodata.setVisibility(View.GONE);
            mRvSynergy.setVisibility(View.VISIBLE);
        } else {
            Llnodata.setVisibility(View.VISIBLE);
            mRvSynergy.setVisibility(View.GONE);
        }
        mAdapter.updateData(list);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_list);
        ButterKnife.bind(this);
        // initView must run before getList so the adapter and the tab listener exist when the
        // response arrives.
        initView();
        getList(true);
    }

    private void initView() {

        // Registering this activity is what routes tab taps to select.
        mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRvSynergy.setLayoutManager(layoutManager);
        // 设置分隔线
        mRvSynergy.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // 设置adpter
        mAdapter = new SalaryListAdapter(this, new ArrayList<>());
        mRvSynergy.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getList(true);
            }
        });
        // With both pull gestures switched off, the user cannot start a refresh by pulling;
        // stopRefresh still closes any refresh state after each request.
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

        mAdapter.setItemClikListener(new SalaryListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, SalaryListBean.DataBean.ListBean dataBean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // A null item returns before anything starts; "id" and "type" are the extra keys
                // SalaryDetailActivity reads.
                if (dataBean == null) return;
                bundle.putString("id", dataBean.getId());
                bundle.putInt("type", dataBean.getType());
                intent.putExtras(bundle);
                intent.setClass(SalaryListActivity.this, SalaryDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * shouldActivityProgress decides whether the progress indicator is shown on subscribe; both
     * calls in this class pass true.
     */
    private void getList(boolean shouldActivityProgress) {
        HttpObserver.getInstance().getSalaryList(this)
                .subscribeOn(Schedulers.io()) // 在子线程中执行请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中处理结果
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<SalaryListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (shouldActivityProgress) {
                            showProgress();
                        }
                    }

                    @Override
                    public void onNext(SalaryListBean dataBean) {
                        if (dataBean == null) return;
                        // A missing or empty group list returns early, leaving the earlier tabs
                        // and items in place.
                        if (dataBean.getData() == null || dataBean.getData().size() <= 0) return;
                        data.clear();
                        data.addAll(dataBean.getData());
                        refreshTabLayout(data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both endings clear the progress indicator and the refresh state; an
                        // error shows nothing else to the user.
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

    /**
     * Fills the tabs and then selects the current year's tab; any exception raised here is printed
     * and swallowed so it does not propagate out of the response handler.
     */
    private void refreshTabLayout(List<SalaryListBean.DataBean> list) {
        try {
            if (list != null && list.size() > 0) {
                mHorizontalNavigationBar.setChannelSplit(true);
                // The raw cast relies on the list being an ArrayList, which holds for the data
                // field passed in from onNext.
                mHorizontalNavigationBar.setItems((ArrayList) list, 0, 3);
                mHorizontalNavigationBar.setVisibility(View.VISIBLE);
                setCurrentYear(list);
            } else {
                mHorizontalNavigationBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the first group whose year equals the current calendar year. With three groups where
     * only the second matches, position becomes 1 and tab 1 is selected; with no match, position
     * stays 0 and the first group is shown.
     */
    private void setCurrentYear(List<SalaryListBean.DataBean> list) {
        if (list == null || list.size() == 0) return;
        int position = 0;
        int currentyear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i <= list.size() - 1; i++) {
            if (list.get(i).getYear() == currentyear) {
                position = i;
                break;
            }
        }
        if (mHorizontalNavigationBar != null) {
            mHorizontalNavigationBar.setCurrentChannelItem(position);
        }
        // Shows the chosen group's items directly, so the list is filled on first load before any
        // tab is tapped.
        updateList(list.get(position).getList());
    }

    /**
     * Ends the refresh with success on both the completion and error paths; the null check covers
     * a call after the views have been cleared.
     */
    private void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
    }

    @OnClick({R.id.toolbar_lefttitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle: {
                finish();
                break;
            }
        }
    }
}

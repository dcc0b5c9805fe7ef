/*
 * Shows a paged list of agreements split into tabs fetched from the server. Every reload, whether
 * from onResume, pull-down or pull-up, first fetches the tabs with getTabList. refreshTabLayout
 * then picks the tab at currentIndex, and getList loads page currentPage for that tab's type.
 * Choosing a tab calls getList directly without refetching tabs. isRefresh and currentPage are
 * shared state set before each request: isRefresh decides whether results replace or extend
 * currentList and which spinner stopRefresh closes. Tapping a row opens SynergDetailActivity, and
 * the two toolbar buttons open a search dialog or a two-entry popup.
 */
package com.rallerel.oa.ui.module.agreement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.ui.module.agreement.adapter.AgreemenAdapter;
import com.rallerel.oa.ui.module.agreement.bean.AgreementListBean;
import com.rallerel.oa.ui.module.agreement.bean.Tabs;
import com.rallerel.oa.ui.module.agreement.view.AgreementHorizontalNavigationBar;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.rallerel.oa.widget.popwindow.CommonPopWindow;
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

public class AgreementActivity extends BaseActivity implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener {

    @BindView(R.id.horizontal_navigation)
    AgreementHorizontalNavigationBar mHorizontalNavigationBar;
    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;
    /**
     * Created in initView with an empty list, then handed currentList and mTabPosition each time a
     * page arrives.
     */
    private AgreemenAdapter mAdapter;
    /**
     * Rows behind the adapter; item clicks index into this list by adapter position, so it must
     * stay in step with what updateData was last given.
     */
    private List<AgreementListBean.DataBean.ListBean> currentList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page for the next getList call; pull-up increments it before the request and a
     * failed pull-up takes it back, so if page 2 fails it returns to 1 and the next pull-up asks
     * for 2 again.
     */
    private int currentPage = 1;
    private CommonPopWindow commonPopWindow;
    /**
     * True for a first page (resume, pull-down, tab change), false for a pull-up; it must be set
     * before the request starts because the response handlers and stopRefresh read it.
     */
    private boolean isRefresh = true;


    /**
     * Passed to every updateData call; nothing in this class changes it from 0.
     */
    private int mTabPosition = 0;
    /**
     * Tabs from the last successful tab request, replaced wholesale each time one arrives.
     */
    private List<Tabs.DataBean> tabBeans = new ArrayList<>();
    /**
     * Index of the selected tab in tabBeans, kept across reloads and clamped in refreshTabLayout
     * when the tab list shrinks.
     */
    private int currentIndex;

    @Override
    protected String setTitle() {
        return "合同列表";
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_agreement_layout;
    }


    /**
     * Every return to the screen, including the first start, restarts at page 1 and reloads tabs
     * and list with the progress dialog shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRefresh = true;
        currentPage = 1;
        getTabList(true);
    }

    private void initTabLayout() {
        mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
    }

    @Override
    protected void initView() {
        initTabLayout();
        setRightVisible();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvSynergy.setLayoutManager(layoutManager);
        mAdapter = new AgreemenAdapter(this, new ArrayList<>());
        mRvSynergy.setAdapter(mAdapter);
        // Pull-down takes the same path as onResume, so the progress dialog shows on top of the
        // header spinner.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                currentPage = 1;
                getTabList(true);
            }
        });

        // Pull-up moves to the next page but still refetches tabs first, without the progress
        // dialog; getList then appends the new page.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                currentPage++;
                getTabList(false);
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));


        // position is an index into currentList, so the guard ignores taps while it is empty; the
        // detail screen receives the row id and AGREEMENTCONTENT as its content type.
        mAdapter.setItemClikListener(new AgreemenAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (currentList != null && currentList.size() != 0) {
                    bundle.putString("id", currentList.get(position).getId());
                    bundle.putInt(Constants.CONTENTTYPE, Constants.AGREEMENTCONTENT);
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, SynergDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onClickedRightFunc2Buttton(View view) {
        super.onClickedRightFunc2Buttton(view);
        SearchDialog searchDialog = new SearchDialog(this, 5);
        searchDialog.show();
    }

    @Override
    protected void onClickedRightFunc1Buttton(View view) {
        super.onClickedRightFunc1Buttton(view);
        showPop();
    }

    /**
     * The type strings "0" and "1" set here are what the click handler in showPop branches on.
     */
    private List initPopBeans() {
        List<PopBean> list = new ArrayList<>();
        PopBean bean = new PopBean();
        bean.icon = R.mipmap.bottom_menu_addressbook_icon_selected;
        bean.name = "相对方管理列表";
        bean.type = "0";
        list.add(bean);

        PopBean bean1 = new PopBean();
        bean1.type = "1";
        bean1.icon = R.mipmap.bottom_menu_addressbook_icon_selected;
        bean1.name = "艺人管理列表";
        list.add(bean1);
        return list;
    }

    /**
     * A new popup is built on every tap and anchored to toolbarRightFunc1; entry type "0" opens
     * the choose-list dialog with AGREEMENTRELEVANCECONTENT, any other type with AGREEMENTACTOR.
     */
    private void showPop() {
        commonPopWindow = new CommonPopWindow(this, new CommonPopWindow.PopItemClickListener() {
            @Override
            public void onItemClick(PopBean bean) {
                if ("0".equals(bean.type)) {
                    AgreementChooseListDialog dialog = new AgreementChooseListDialog(mActivity, Constants.AGREEMENTRELEVANCECONTENT, 0);
                    dialog.show();
                } else {
                    AgreementChooseListDialog dialog = new AgreementChooseListDialog(mActivity, Constants.AGREEMENTACTOR, 0);
                    dialog.show();
                }
            }
        });
        commonPopWindow.updateData(initPopBeans());
        commonPopWindow.setFocusable(true);
        commonPopWindow.showAsOtherView(toolbarRightFunc1);
        commonPopWindow.update();
    }


    /**
     * Loads one page for the given tab type with the last three filters sent empty; results are
     * applied on the main thread and the subscription ends when the activity is destroyed.
     */
    private void getList(String types) {
        HttpObserver.getInstance().getAgreementList(mActivity, currentPage + "", types + "", "", "", "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<AgreementListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(AgreementListBean beanm) {
                if (beanm != null) {
                    if (isRefresh) {
                        // Cleared first so that a refresh whose data part is null ends with an
                        // empty list instead of the previous tab's rows.
                        currentList.clear();
                    }
                    if (beanm != null) {
                        AgreementListBean.DataBean dataBean = beanm.getData();
                        if (dataBean != null) {
                            List<AgreementListBean.DataBean.ListBean> dataBeans = dataBean.getList();
                            if (isRefresh) {
                                // The response list itself becomes currentList, so later pages are
                                // appended to it. A null list here is replaced by an empty one.
                                currentList = dataBeans != null ? dataBeans : new ArrayList<>();
                            } else if (dataBeans != null) {
                                currentList.addAll(dataBeans);
                            }
                        }
                    }
                    // Non-empty result: show the list; e.g. page 1 gives 10 rows, page 2 appends
                    // 5, and the adapter receives all 15.
                    if (currentList != null && currentList.size() != 0) {
                        Llnodata.setVisibility(View.GONE);
                        mRvSynergy.setVisibility(View.VISIBLE);
                        mAdapter.updateData(currentList, mTabPosition);
                    } else {
                        // An empty list after a refresh means the tab has nothing to show; after a
                        // pull-up the adapter's current item count decides between the list and
                        // the no-data view.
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
                        // The adapter is handed the empty list as well, so it is updated even when
                        // nothing came back.
                        if (currentList != null)
                            mAdapter.updateData(currentList, mTabPosition);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed pull-up undoes the page increment so the same page is requested next
                // time.
                if (!isRefresh) currentPage--;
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
     * Closes whichever spinner this request started: the header for a refresh, the footer for a
     * pull-up. The null checks cover callbacks arriving after unbind has cleared mRefreshLayout.
     */
    private void stopRefresh() {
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
     * 网络请求获取tabLayout数据
     */
    private void getTabList(boolean isShowDialog) {
        // Tabs are fetched first on every reload; onComplete here does nothing because getList's
        // callbacks close the progress dialog and spinner once the list arrives.
        HttpObserver.getInstance().getAgreementTabs(mActivity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Tabs>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // isShowDialog is false only for pull-up, which already shows its footer
                        // spinner.
                        if (isShowDialog)
                            showProgress();
                    }

                    @Override
                    public void onNext(Tabs tabTitles) {
                        // With no tabs the reload stops here: getList is never called, so progress
                        // and spinners are closed directly and the old list stays on screen.
                        if (tabTitles == null || tabTitles.getData() == null || tabTitles.getData().size() <= 0) {
                            dismissProgress();
                            stopRefresh();
                            return;
                        }
                        tabBeans.clear();
                        tabBeans.addAll(tabTitles.getData());
                        refreshTabLayout(tabBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Tabs failing on a pull-up also undoes the page increment, because
                        // getList was never reached.
                        if (!isRefresh) currentPage--;
                        dismissProgress();
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 刷新tabLayout标题
     */
    private void refreshTabLayout(List<Tabs.DataBean> titles) {
        // Any exception from the bar or the tab lookup is printed and swallowed.
        try {
            if (titles != null && titles.size() > 0) {
                mHorizontalNavigationBar.setChannelSplit(true);
                if (currentIndex >= titles.size()) currentIndex = 0;
                // The cast holds because the only caller passes tabBeans, which is an ArrayList.
                mHorizontalNavigationBar.setItems((ArrayList<Tabs.DataBean>) titles, currentIndex);
                mHorizontalNavigationBar.setVisibility(View.VISIBLE);
                // currentIndex was brought back to the first tab above if the new tab list is
                // shorter than it.
                getList(tabBeans.get(currentIndex).getType());
            } else {
                mHorizontalNavigationBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tab change from the navigation bar restarts at page 1 of the chosen tab without refetching
     * tabs or showing the progress dialog; it is ignored until tabs have loaded.
     */
    @Override
    public void select(int position) {
        try {
            if (tabBeans != null && tabBeans.size() > 0) {
                currentIndex = position;
                isRefresh = true;
                currentPage = 1;
                getList(tabBeans.get(currentIndex).getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

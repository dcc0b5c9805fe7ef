/*
 * Runs a paged approval search driven by a keyword field, a type filter and an optional start and
 * end date. Every filter change, editor search action or later resume resets to page 1 and calls
 * HttpObserver.approvalSearch with the current keyword, mStartvalue, mEndValue, page and
 * approveType. Pull-to-refresh reloads page 1 and load-more asks for the next page; isRefresh
 * tells the response handler whether to replace or append to currentList and which refresh
 * indicator to stop. currentList also backs item clicks, which open either a web view or a detail
 * screen. initView must build the adapter before the first search, because initListData writes to
 * mAdapter.
 */
package com.rallerel.oa.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.ui.module.addressbook.customsearch_indexlist.EditTextWithDel;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SearchSyBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.ui.module.synergy.SynergyListAdapter;
import com.rallerel.oa.ui.module.synergy.TimeChooseDialog;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;
import com.rallerel.oa.ui.search.adapter.SearchFilterAdapter;
import com.rallerel.oa.widget.wheel.ConvertUtil;
import com.rallerel.oa.widget.wheel.WheelTime;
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

public class SearchActivity extends BaseActivity {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.search_time)
    LinearLayout searchTime;
    @BindView(R.id.selected_type)
    LinearLayout selectedType;
    @BindView(R.id.x_left_time)
    TextView x_left_time;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.x_right_time)
    TextView x_right_time;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.search_result)
    FrameLayout search_result;
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearch;
    @BindView(R.id.type_title)
    TextView type_title;
    @BindView(R.id.x)
    TextView x;
    @BindView(R.id.time_filter)
    TextView timeFilter;
    /**
     * Type code sent with each search. It starts as the Intent's SEARCHTYPE value, is replaced by
     * a grid choice, and clickX sets it to "" to drop the type filter.
     */
    private String approveType;
    private List<PopBean> typeFilterBeanList = new ArrayList<PopBean>();
    private SearchFilterAdapter searchFilterAdapter;
    private SynergyListAdapter mAdapter;
    private TimeChooseDialog mTimeChooseDialog;
    /**
     * Date bounds as epoch-second strings; "" means that bound is not sent as a value.
     */
    private String mStartvalue = "";
    private String mEndValue = "";
    /**
     * Lets onResume skip the first resume, because initView has already searched by then.
     */
    private boolean isLoaded;

    @Override
    protected String setTitle() {
        return "协同搜索";
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void initView() {
        mEtSearch.clearFocus();
        // The launching Intent must carry extras; SEARCHTYPE chooses the type preselected on
        // entry.
        approveType = getIntent().getExtras().getString(Constants.SEARCHTYPE);
        initFilterData();
        // Must run before clickType below, since clickType reaches initListData, which uses the
        // mAdapter created here.
        initList();
        PopBean bean = getCheckedBean();
        // If no bean matches, clickType leaves the grid visible and still searches with the raw
        // approveType from the Intent.
        clickType(bean);
    }

    /**
     * Matches against all seven types rather than the five grid types, so a launch with
     * READY_COMMIT or OUTBOX is still shown as selected. A null or unknown approveType gives null.
     */
    private PopBean getCheckedBean() {
        List<PopBean> allTypeBeans = DataHelper.getAllTypeBeans();
        for (PopBean bean : allTypeBeans) {
            if (bean.type.equals(approveType)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the flag so a new instance again skips its first resume.
        isLoaded = false;
    }

    @OnClick({R.id.x, R.id.x_left_time, R.id.start_time, R.id.x_right_time, R.id.end_time, R.id.time_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.x:
                clickX();
                break;
            case R.id.time_filter:
                clickTimeFilter();
                break;
            case R.id.x_left_time:
                startTime.setText("");
                mStartvalue = "";
                // Only the start bound is dropped, and results reload from page 1.
                initListData();
                break;
            case R.id.start_time:
                // A new dialog is built on each tap; the field only keeps the latest one.
                mTimeChooseDialog = new TimeChooseDialog(mActivity, WheelTime.Type.YEAR_MONTH_DAY);
                mTimeChooseDialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(String text) {
                        try {
                            if (!TextUtils.isEmpty(text)) {
                                // The dialog text is in pickerFormat (yyyy-MM-dd). It is shown in
                                // displayFormat, and only the part before the first space is kept.
                                startTime.setText(ConvertUtil.formatDate(text, pickerFormat, displayFormat).split(" ")[0]);
                                // pickerFormat has no time part, so this is the start of the
                                // picked day; dividing milliseconds by 1000 truncates to whole
                                // seconds.
                                mStartvalue = (ConvertUtil.StringTodate(text, pickerFormat).getTime() / 1000) + "";
                                initListData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mTimeChooseDialog.show();
                break;
            case R.id.x_right_time:
                endTime.setText("");
                mEndValue = "";
                initListData();
                break;
            case R.id.end_time:
                mTimeChooseDialog = new TimeChooseDialog(mActivity, WheelTime.Type.YEAR_MONTH_DAY);
                mTimeChooseDialog.setItemClikListener(new TimeChooseDialog.OnItemClikListener() {
                    @Override
                    public void onItemClik(String text) {
                        try {
                            if (!TextUtils.isEmpty(text)) {
                                // The end value is built from the displayFormat text plus "
                                // 23:59", parsed with endOfDayFormat. This works only while
                                // displayFormat stays the date part of endOfDayFormat.
                                String search_endTime = ConvertUtil.formatDate(text, pickerFormat, displayFormat).split(" ")[0];
                                endTime.setText(search_endTime);
                                // end of the chosen day, in seconds
                                mEndValue = ConvertUtil.StringTodate(search_endTime + " 23:59", endOfDayFormat).getTime() / 1000 + "";
                            }
                            // Unlike the start picker, the reload here runs even for empty text,
                            // leaving mEndValue as it was.
                            initListData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mTimeChooseDialog.show();
                break;
        }
    }


    /**
     * Only toggles the date row's visibility; hiding it keeps mStartvalue and mEndValue, so the
     * bounds still apply to searches.
     */
    private void clickTimeFilter() {
        if (searchTime.getVisibility() == View.VISIBLE) {
            searchTime.setVisibility(View.GONE);
        } else {
            searchTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the type filter and shows the grid again. Unlike initListData it does not empty the
     * adapter first, so the old rows stay visible until the response replaces them.
     */
    private void clickX() {
        approveType = "";
        currentList.clear();
        isRefresh = true;
        currentPage = 1;
        search(mEtSearch.getText().toString(), mStartvalue, mEndValue, currentPage + "", approveType);
        selectedType.setVisibility(View.GONE);
        rvType.setVisibility(View.VISIBLE);
    }

    /**
     * isRefresh is true for page-1 loads and false for load-more, so it picks which indicator to
     * finish.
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
     * displayFormat is the display format, pickerFormat is the format of the dialog's text, and
     * endOfDayFormat is used to parse the end-of-day bound.
     */
    String displayFormat = "yyyy年MM月dd日";

    String pickerFormat = "yyyy-MM-dd";
    String endOfDayFormat = "yyyy年MM月dd日 HH:mm";

    private void initFilterData() {
        typeFilterBeanList.addAll(DataHelper.CreateSearchTypeBeans());
        searchFilterAdapter = new SearchFilterAdapter(typeFilterBeanList);
        // Three-column grid; five types fill one row of three and one of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvType.setLayoutManager(gridLayoutManager);
        rvType.setAdapter(searchFilterAdapter);
        searchFilterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_name:
                        // position indexes typeFilterBeanList, the same list the adapter was built
                        // from, so grid order and list order match.
                        PopBean item = typeFilterBeanList.get(position);
                        clickType(item);
                        break;
                }
            }
        });
    }

    /**
     * A null bean keeps the current approveType and layout. The search then reloads from
     * page 1.
     */
    private void clickType(PopBean popBean) {
        if (popBean != null) {
            selectedType.setVisibility(View.VISIBLE);
            type_title.setText(popBean.name);
            rvType.setVisibility(View.GONE);
            // Set before initListData so the reload below already uses the new type.
            approveType = popBean.type;
        }
        initListData();
    }

    private void search(String content, String startTime, String endTime, String page, String approveType) {
        // The keyword goes to the adapter before the request, so the rows it later shows are
        // rendered with the keyword that fetched them.
        mAdapter.setSearchContent(content);
        // The request runs on an io thread, results arrive on the main thread, and the
        // subscription ends on DESTROY, so no callback reaches views after the Activity is
        // destroyed.
        HttpObserver.getInstance().approvalSearch(mActivity, content, startTime, endTime, page, approveType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<SearchSyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(SearchSyBean bean) {
                        if (bean != null) {
                            List<SynergListBean> data = bean.getData();
                            if (data != null) {
                                // A refresh adopts the response list itself as currentList; a
                                // load-more appends to the existing one.
                                if (isRefresh) {
                                    currentList = data;
                                } else {
                                    currentList.addAll(data);
                                }
                                // A null data field skips this, leaving the list and views as they
                                // were.
                                checkData();
                            }
                        } else {
                            MgToastUtil.showText(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more undoes the page increment, so the next pull asks for
                        // the same page again; from page 3 failing it drops back to 2 and the
                        // retry requests 3.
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

    /**
     * A non-empty list shows the results. An empty list after a refresh shows the no-data view;
     * after a load-more the view depends on whether the adapter still has rows.
     */
    private void checkData() {
        if (currentList != null && currentList.size() != 0) {
            rlNodata.setVisibility(View.GONE);
            search_result.setVisibility(View.VISIBLE);
            mAdapter.updateData(currentList, 0);
        } else {
            if (isRefresh) {
                rlNodata.setVisibility(View.VISIBLE);
                search_result.setVisibility(View.GONE);
            } else {
                if (mAdapter.getItemCount() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);
                    search_result.setVisibility(View.GONE);
                } else {
                    rlNodata.setVisibility(View.GONE);
                    search_result.setVisibility(View.VISIBLE);
                }
            }
            // The adapter is still given the empty list, so stale rows from an earlier search are
            // cleared.
            if (currentList != null)
                mAdapter.updateData(currentList, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from a detail screen, reload page 1 so status changes
        // made there show up.
        if (isLoaded) {
            initListData();
        }
        isLoaded = true;
    }

    /**
     * Empties both list and adapter before the request, so no rows from the previous filter stay
     * on screen while it runs.
     */
    private void initListData() {
        isRefresh = true;
        currentPage = 1;
        currentList.clear();
        mAdapter.updateData(currentList, 0);
        search(mEtSearch.getText().toString(), mStartvalue, mEndValue, currentPage + "", approveType);
    }

    private void initList() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, send and done IME actions, or a hardware Enter key-down, start the
                // search; returning true consumes the event so the keyboard does not also act on
                // it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null &&
                                KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                                KeyEvent.ACTION_DOWN == event.getAction())) {
                    initListData();
                    return true;
                }
                return false;
            }
        });
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new SynergyListAdapter(mActivity, new ArrayList<>());
        recyclerview.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Unlike initListData this keeps the current rows until the page-1 response
                // replaces currentList in onNext.
                isRefresh = true;
                currentPage = 1;
                search(mEtSearch.getText().toString(), mStartvalue, mEndValue, currentPage + "", approveType);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Incremented before the request; onError decrements it again if the page fails.
                currentPage++;
                search(mEtSearch.getText().toString(), mStartvalue, mEndValue, currentPage + "", approveType);
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale));

        mAdapter.setItemClikListener(new SynergyListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position indexes currentList, which stays in the same order as the adapter
                // because both are updated through updateData.
                SynergListBean listBean = currentList.get(position);
                // Items with a_type "3" open their url in ThirdWebViewActivity; all others open
                // SynergDetailActivity with id, a_type and nid.
                if ("3".equals(listBean.getA_type())) {
                    bundle.putString("url", listBean.getUrl());
                    bundle.putBoolean("isVertical", true);
                    bundle.putBoolean("isShowTitleBar", true);
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, ThirdWebViewActivity.class);
                    startActivity(intent);
                } else {
                    bundle.putString("id", listBean.getId());
                    bundle.putString("a_type", listBean.getA_type());
                    bundle.putString("nid", listBean.getNid());
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, SynergDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shared by the search callbacks, checkData and item clicks; onNext may swap it for the
     * response list.
     */
    private List<SynergListBean> currentList = new ArrayList<>();
    /**
     * One-based page number sent as a string with each request.
     */
    private int currentPage = 1;
    private boolean isRefresh = true;
}

/*
 * Shows five tabbed approval lists with pull-to-refresh, paged load-more and a count badge on each
 * tab. Tab selection, refresh, load-more, a successful quick approval, onResume and the visibility
 * hint each set mTabPosition, mType, currentPage and isRefresh first and only then call getAllData
 * with new requests from getNetData and getApprovalTypeCount, because those builders read the
 * fields when they are called. getAllData merges the two requests. List results rebuild or extend
 * currentList and go to the adapter, and count results go to the tab badges. Views are bound in
 * onCreateView and every listener is attached in onStart.
 */
package com.rallerel.oa.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.ui.module.synergy.FormTemplateActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.ApprovalTypeCount;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListEntity;
import com.rallerel.oa.ui.module.synergy.SynergyListAdapter;
import com.rallerel.oa.ui.module.synergy.batch.BatchSynergyListActivity;
import com.rallerel.oa.utils.Util;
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
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Extends RxFragment so that getAllData can bind each request chain to the view lifecycle with
 * bindUntilEvent.
 */
public class SynergyFragment extends RxFragment {


    /**
     * The OkHttp callbacks in the quick-approve flow do not touch views directly; they post that
     * work through this handler.
     */
    WeakHandler mHandler = new WeakHandler();
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;
    Unbinder unbinder;
    /**
     * Index 0 to 4 of the selected tab. getAllData uses it to choose which list in the response to
     * read and to drop responses that were requested under another tab.
     */
    private int mTabPosition = 0;
    private CusProgress mProgress;
    private SynergyListAdapter mAdapter;
    @BindView(R.id.toolbar_me)
    RelativeLayout toolbar_me;
    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;
    @BindView(R.id.toolbar_right02_title)
    TextView mToolbarRight02Title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The rows currently shown. Item clicks index into this list, so it has to stay the same list
     * that was last passed to mAdapter.updateData. On a refresh it is replaced by the list object
     * taken from the response.
     */
    private List<SynergListBean> currentList = new ArrayList<>();
    /**
     * Server list type sent by getNetData. The tab listener keeps it in step with mTabPosition.
     */
    private String mType = "need";
    /**
     * Page number, starting at 1. Load-more increments it before the request is built, and onError
     * rolls it back if the list did not arrive.
     */
    private int currentPage = 1;
    private boolean isRefresh = true;//是否刷新：true，底部加载更多：false
    /**
     * Read from the arguments in onStart. FILM hides the toolbar, marks the fragment visible and
     * adds a ddtype filter to both requests.
     */
    private int mode;
    /**
     * Gates the reload in onResume. It is set by setUserVisibleHint, and forced to true in FILM
     * mode.
     */
    private boolean mIsVisibleToUser;//当前是否对用户可见

    /**
     * Stores mode under Constants.CONTENTTYPE; onStart reads it back on every start.
     */
    public static SynergyFragment newInstance(int mode) {
        SynergyFragment fragment = new SynergyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.CONTENTTYPE, mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.synergy_layout, container, false);
        // Fields marked @BindView stay null until this bind. Handlers and stopRefresh check
        // mRefreshLayout for null because unbind clears the bindings again.
        unbinder = ButterKnife.bind(this, view);
        // The tabs are added here, before onStart attaches the tab listener, so selecting the
        // first tab by default triggers no load. The first load comes from onResume or
        // setUserVisibleHint.
        initTabLayout();

        return view;
    }

    /**
     * FILM mode has no toolbar and is treated as visible, so onResume loads data without waiting
     * for a visibility hint.
     */
    private void dealFilm() {

        if (mode == Constants.FILM) {
            toolbar_me.setVisibility(View.GONE);
            mIsVisibleToUser = true;//对于电影团队默认可见
        }
    }

    @Override
    public void onStart() {

        // The mode is reapplied on every start. Without arguments it stays 0.
        if (getArguments() != null) {
            mode = getArguments().getInt(Constants.CONTENTTYPE);
            LogUtils.d("type", "" + mode);
            dealFilm();
        }
        // Each start builds a new progress dialog, layout manager and adapter. The adapter starts
        // empty and gets rows only when getAllData delivers a list.
        mProgress = new CusProgress(getContext());
        final WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvSynergy.setLayoutManager(manager);

        mAdapter = new SynergyListAdapter(getContext(), new ArrayList<SynergListBean>());

        mRvSynergy.setAdapter(mAdapter);

        // Quick approve posts the item id, type "pass" and the item's a_type to the approval deal
        // endpoint.
        mAdapter.setQuickAgreeClicklistener(new SynergyListAdapter.quickAgreeClicklistener() {
            @Override
            public void quickAgreeClick(final SynergListBean item) {
                // The dialog is dismissed on failure and on any response, before the status code
                // is checked.
                showProgress();
                Map<String, String> params = new HashMap<>();
                Util.addTestParam(params);
                params.put("id", item.getId());
                params.put("type", "pass");
                params.put("a_type", item.getA_type());
                OkHttpUtil.post(Util.getHost() + "/api/approval/deal", params, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                dismissProgress();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    mProgress.dismiss();

                                }
                            });
                            // On a 200 response the body is read once and checked by
                            // Util.processNetLog. Any other status closes the response and shows a
                            // failure toast.
                            if (response.code() == 200) {
                                String body = response.body().string();
                                // When processNetLog rejects the body, nothing else happens: no
                                // success toast and no reload.
                                if (!Util.processNetLog(body, getActivity())) {
                                    return;
                                }
                                // On success, both the list and the counts are reloaded from page
                                // 1, so the approved item drops out of the list and the badges
                                // update.
                                mHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        MgToastUtil.showText("操作成功");
                                        // The reload starts again from page 1 as a refresh.
                                        isRefresh = true;
                                        currentPage = 1;
                                        getAllData(true, getNetData(), getApprovalTypeCount());
                                    }
                                });
                            } else {
                                response.close();
                                mHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        MgToastUtil.showText("请求失败");
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });


        // A long press on any row opens the batch screen. The row value passed in is not used.
        mAdapter.setOnLongClickListener(new SynergyListAdapter.OnLongClikListener() {
            @Override
            public void onItemClik(View view, String item) {
                // Batch handling is offered only on the first tab and only in SYNERGCONTENT mode.
                if (mTabPosition == 0 && mode == Constants.SYNERGCONTENT) {
                    // 长按进入批量处理界面
                    startActivity(new Intent(getActivity(), BatchSynergyListActivity.class));
                }
            }
        });

        // Refresh resets to page 1 with isRefresh true, so onNext replaces currentList instead of
        // appending to it.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                currentPage = 1;
                getAllData(true, getNetData(), getApprovalTypeCount());
            }
        });

        // The page is incremented before getNetData runs, because getNetData reads currentPage
        // when it is called. For example, after page 2 this requests page 3; if the list request
        // then fails, onError sets the page back to 2.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                currentPage = currentPage + 1;
                getAllData(true, getNetData(), getApprovalTypeCount());
            }
        });
        // Classic header for pull-to-refresh and a scaling footer for load-more. stopRefresh ends
        // whichever one is active.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));

        // The position indexes currentList, so the adapter must show the same list in the same
        // order.
        mAdapter.setItemClikListener(new SynergyListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                SynergListBean item = currentList.get(position);
                //判断是否为第3方H5项目
                if ("3".equals(item.getA_type())) {
                    // Items with a_type "3" open their own url in a web view with a vertical
                    // orientation and a title bar. No approval extras are sent.
                    bundle.putString("url", item.getUrl());
                    bundle.putBoolean("isVertical", true);
                    bundle.putBoolean("isShowTitleBar", true);
                    intent.putExtras(bundle);
                    intent.setClass(getContext(), ThirdWebViewActivity.class);
                    startActivity(intent);
                } else {
                    if (mTabPosition == 4) { //撤销列表以6进入审批详情
                        bundle.putInt("mTabPosition", 6);
                    } else {
                        bundle.putInt("mTabPosition", mTabPosition);
                    }
                    // These extras tell the detail screen which item and list it came from. mode
                    // is sent as a string under Constants.CONTENTTYPE.
                    bundle.putString("id", item.getId());
                    bundle.putString("a_type", item.getA_type());
                    bundle.putString("nid", item.getNid());
                    bundle.putString(Constants.CONTENTTYPE, mode + "");
                    intent.putExtras(bundle);
                    intent.setClass(getContext(), SynergDetailActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Each tab index maps to a server list type. For example, tab 3 sets "ready_commit", page
        // 1 and refresh mode, then reloads the list and the counts.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mTabPosition = tab.getPosition();
                //页号重置为1
                currentPage = 1;
                isRefresh = true;
                switch (mTabPosition) {
                    case 0:
                        mType = "need";
                        break;
                    case 1:
                        mType = "dealt";
                        break;
                    case 2:
                        mType = "create";
                        break;
                    case 3:
                        mType = "ready_commit";
                        break;
                    case 4:
                        mType = "outbox";
                        break;
                }
                // The new requests are built here, after mType, currentPage and isRefresh have
                // been set, so they use the new tab's values.
                getAllData(true, getNetData(), getApprovalTypeCount());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // super.onStart runs after all the wiring, so no listener is missing when the base
        // lifecycle events fire.
        super.onStart();
    }


    /**
     * Reloads the current tab and the counts each time the fragment resumes while visible, for
     * example on return from the detail or batch screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsVisibleToUser) {
            getAllData(true, getNetData(), getApprovalTypeCount());
        }
    }

    /**
     * Becoming visible triggers a reload. Becoming hidden only clears the flag and does not cancel
     * requests in flight.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser) {
            // 可见
            getAllData(true, getNetData(), getApprovalTypeCount());
        }
    }

    /**
     * Request chains are disposed on DESTROY_VIEW through bindUntilEvent in getAllData, and unbind
     * clears the bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The first title opens the form template screen and the second opens the search dialog. Any
     * other id falls through to default and does nothing.
     */
    @OnClick({R.id.toolbar_right_title, R.id.toolbar_right02_title, 2131298965})
    public void onViewClicked(View view) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.toolbar_right_title:
                intent.putExtras(bundle);
                intent.setClass(getContext(), FormTemplateActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_right02_title:
                intent.putExtras(bundle);
                //搜索协作
                new SearchDialog(getContext(), 1).show();
                break;
            default:
                break;
        }
    }


    /**
     * Checks for null because mProgress is created only in onStart, and checks isShowing so a
     * second call does not show the dialog twice.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    /**
     * Safe to call when no dialog was ever shown. onError and onComplete both call it.
     */
    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

    }


    /**
     * The list request and the count request run in parallel through merge, and their results may
     * arrive in either order. onNext tells them apart by type. The chain is disposed when the view
     * is destroyed.
     * showDialog only controls whether the progress dialog opens.
     */
    private void getAllData(final boolean showDialog, Observable<SynergListEntity> listRequest, Observable<ApprovalTypeCount> countRequest) {
        // Captures the tab at request time. If the user moves from tab 0 to tab 2 before tab 0's
        // list arrives, onNext drops that list but still applies the counts.
        final int requestTab = mTabPosition;
        // merge subscribes to both requests at once. onError fires at the first failure from
        // either one, and onComplete fires only after both have finished.
        Observable.merge(listRequest, countRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<Object>() {
                    // Records whether the list part arrived. onError uses it to decide whether the
                    // load-more page was consumed.
                    private boolean listLoaded;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The dialog opens at subscribe time. Every current caller passes true.
                        if (showDialog) {
                            showProgress();
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        if (obj instanceof SynergListEntity) {
                            listLoaded = true;
                            // The flag is set before this check, so a dropped stale list still
                            // counts as loaded.
                            if (requestTab != mTabPosition) {
                                return;
                            }

                            if (currentList == null) {
                                currentList = new ArrayList<>();
                            }
                            // A refresh clears the old rows first, so a response with no list for
                            // this tab leaves the list empty.
                            if (isRefresh) {
                                currentList.clear();
                            }

                            if (obj != null) {
                                SynergListEntity.DataBean data = ((SynergListEntity) obj).getData();
                                if (data != null) {
                                    List<SynergListBean> list = null;
                                    // Responses requested under another tab are skipped above, so
                                    // mTabPosition here matches the tab that sent the request.
                                    switch (mTabPosition) {
                                        // Each case replaces currentList with the response list on
                                        // a refresh, and appends on load-more. For example, 10
                                        // rows from page 1 plus 10 rows from page 2 give 20.
                                        case 0://待办
                                            if (data.getNeed_list() != null) {
                                                list = data.getNeed_list().getList();
                                                if (isRefresh) {
                                                    currentList = list;
                                                } else {
                                                    currentList.addAll(list);
                                                }
                                            }
                                            break;
                                        case 1://已办
                                            if (data.getDealt_list() != null) {
                                                list = data.getDealt_list().getList();
                                                if (isRefresh) {
                                                    currentList = list;
                                                } else {
                                                    currentList.addAll(list);
                                                }
                                            }
                                            break;
                                        case 2://我创建的---已发
                                            if (data.getCreate_list() != null) {
                                                list = data.getCreate_list().getList();
                                                if (isRefresh) {
                                                    currentList = list;
                                                } else {
                                                    currentList.addAll(list);
                                                }
                                            }
                                            break;
                                        case 3:// 待发布
                                            if (data.getReady_commit_list() != null) {
                                                list = data.getReady_commit_list().getList();
                                                if (isRefresh) {
                                                    currentList = list;
                                                } else {
                                                    currentList.addAll(list);
                                                }
                                            }
                                            break;
                                        case 4: // 撤销
                                            if (data.getOutbox_list() != null) {
                                                list = data.getOutbox_list().getList();
                                                if (isRefresh) {
                                                    currentList = list;
                                                } else {
                                                    currentList.addAll(list);
                                                }
                                            }
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            }

                            // An empty refresh shows the no-data view. An empty load-more shows it
                            // only when the adapter has no rows, so rows already shown stay on
                            // screen.
                            if (currentList == null || currentList.size() == 0) {
                                if (isRefresh) {
                                    Llnodata.setVisibility(View.VISIBLE);
                                    mRvSynergy.setVisibility(View.GONE);
                                } else {//当没有更多数据时则设置显示
                                    if (mAdapter.getItemCount() == 0) {
                                        Llnodata.setVisibility(View.VISIBLE);
                                        mRvSynergy.setVisibility(View.GONE);
                                    } else {
                                        Llnodata.setVisibility(View.GONE);
                                        mRvSynergy.setVisibility(View.VISIBLE);
                                    }
                                }

                                // The empty list is still passed on, so the adapter clears rows
                                // left from an earlier tab or refresh.
                                if (currentList != null) {
                                    mAdapter.updateData(currentList, mTabPosition);
                                }
                            } else {
                                // With rows present, the list view is shown and the adapter gets
                                // the rows together with the tab index.
                                Llnodata.setVisibility(View.GONE);
                                mRvSynergy.setVisibility(View.VISIBLE);
                                mAdapter.updateData(currentList, mTabPosition);
                            }
                        } else if (obj instanceof ApprovalTypeCount) {
                            // Counts are applied whatever tab is selected, because each response
                            // holds the counts for all five tabs.
                            setTabItemApprovalTypeCount((ApprovalTypeCount) obj);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more whose list never arrived rolls back the page. If
                        // the list arrived and only the counts failed, the page is kept.
                        if (!isRefresh && !listLoaded) {
                            currentPage = currentPage - 1;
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
     * Built from mode, mType and currentPage as they are at call time. The page is sent as a
     * string, and ddtype stays empty outside FILM mode.
     */
    private Observable<SynergListEntity> getNetData() {
        String ddtype = "";
        if (mode == Constants.FILM) {
            ddtype = 41 + "";
        }
        return HttpObserver.getInstance().getApprovalList(getContext(), ddtype, mType, currentPage + "", "");
    }


    /**
     * Uses the same ddtype rule as getNetData, so the counts match the lists being shown.
     */
    private Observable<ApprovalTypeCount> getApprovalTypeCount() {
        String ddtype = "";
        if (mode == Constants.FILM) {
            ddtype = 41 + "";
        }
        return HttpObserver.getInstance().getApprovalTypeCount(getContext(), ddtype);

    }


    /**
     * isRefresh picks which animation to finish, so it must not change between the request and its
     * callbacks.
     */
    private void stopRefresh() {
        if (isRefresh) {
            if (mRefreshLayout != null)
                mRefreshLayout.finishRefresh(true);
        } else {
            if (mRefreshLayout != null)
                mRefreshLayout.finishLoadMore(true);
        }
    }


    /**
     * Tab order matters: indices 0 to 4 must match the mType switch, the list switch in getAllData
     * and the getTabAt calls for the badges.
     */
    private void initTabLayout() {
        String[] tabTitles = {"待办", "已办", "已发", "待发", "撤销"};

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tb = mTablayout.newTab();
            // Each tab uses its own inflated view, which holds the title and the tv_unDo badge
            // used by setTabItemApprovalTypeCount.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_layout, null);
            TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title));
            tvTitle.setText(tabTitles[i]);
            tb.setCustomView(view);
            mTablayout.addTab(tb);
        }
    }


    private void setTabItemApprovalTypeCount(ApprovalTypeCount count) {
        // Runs only after all five tabs exist, so getTabAt(0) through getTabAt(4) return tabs.
        if (mTablayout != null && mTablayout.getTabCount() == 5) {
            if (count != null && count.getData() != null) {
                //各个列表数量
                String need_count = count.getData().getNeed_count();
                String dealt_count = count.getData().getDealt_count();
                String my_count = count.getData().getCreate_count();
                String ready_commit_count = count.getData().getReady_commit_count();
                String outbox_count = count.getData().getOutbox_count();

                //各个角标对应的背景色
                String need_color = count.getData().getNeed_color();
                String dealt_color = count.getData().getDealt_color();
                String my_color = count.getData().getCreate_color();
                String ready_commit_color = count.getData().getReady_commit_color();
                String outbox_color = count.getData().getOutbox_color();
                // 待办
                TextView needTextView = (TextView) mTablayout.getTabAt(0).getCustomView().findViewById(R.id.tv_unDo);
                // 已办
                TextView dealtTextView = (TextView) mTablayout.getTabAt(1).getCustomView().findViewById(R.id.tv_unDo);
                // 已发
                TextView createTextView = (TextView) mTablayout.getTabAt(2).getCustomView().findViewById(R.id.tv_unDo);
                // 待发
                TextView readyTextView = (TextView) mTablayout.getTabAt(3).getCustomView().findViewById(R.id.tv_unDo);
                // 撤销
                TextView outBoxTextView = (TextView) mTablayout.getTabAt(4).getCustomView().findViewById(R.id.tv_unDo);
                try {
                    if (needTextView != null) {
                        // A badge shows only for a non-empty count other than "0". A color like
                        // "FF0000" gets a "#" prefix before Color.parseColor.
                        if (!TextUtils.isEmpty(need_count) && !"0".equalsIgnoreCase(need_count)) {
                            needTextView.setText(need_count);
                            needTextView.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(need_color)) {
                                // The badge background is a GradientDrawable whose fill color is
                                // replaced, then set back on the view.
                                GradientDrawable myGrad = (GradientDrawable) needTextView.getBackground();
                                if (myGrad != null)
                                    myGrad.setColor(Color.parseColor("#" + need_color));
                                needTextView.setBackground(myGrad);
                            }
                        } else {
                            needTextView.setVisibility(View.GONE);
                        }
                    }

                    // Same rule for the handled tab: show the count with its color, or hide the
                    // badge for an empty or "0" count.
                    if (!TextUtils.isEmpty(dealt_count) && !"0".equalsIgnoreCase(dealt_count)) {
                        dealtTextView.setText(dealt_count);
                        dealtTextView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(dealt_color)) {
                            GradientDrawable myGrad = (GradientDrawable) dealtTextView.getBackground();
                            if (myGrad != null)
                                myGrad.setColor(Color.parseColor("#" + dealt_color));
                            dealtTextView.setBackground(myGrad);
                        }
                    } else {
                        dealtTextView.setVisibility(View.GONE);
                    }

                    // Same rule for the created tab, using the create count and color.
                    if (!TextUtils.isEmpty(my_count) && !"0".equalsIgnoreCase(my_count)) {
                        createTextView.setText(my_count);
                        createTextView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(my_color)) {
                            GradientDrawable myGrad = (GradientDrawable) createTextView.getBackground();
                            if (myGrad != null)
                                myGrad.setColor(Color.parseColor("#" + my_color));
                            createTextView.setBackground(myGrad);
                        }
                    } else {
                        createTextView.setVisibility(View.GONE);
                    }

                    // Same rule for the pending-send tab.
                    if (!TextUtils.isEmpty(ready_commit_count) && !"0".equalsIgnoreCase(ready_commit_count)) {
                        readyTextView.setText(ready_commit_count);
                        readyTextView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(ready_commit_color)) {
                            GradientDrawable readyGrad = (GradientDrawable) readyTextView.getBackground();
                            if (readyGrad != null)
                                readyGrad.setColor(Color.parseColor("#" + ready_commit_color));
                            readyTextView.setBackground(readyGrad);
                        }
                    } else {
                        readyTextView.setVisibility(View.GONE);
                    }

                    // Same rule for the withdrawn tab.
                    if (!TextUtils.isEmpty(outbox_count) && !"0".equalsIgnoreCase(outbox_count)) {
                        outBoxTextView.setText(outbox_count);
                        outBoxTextView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(outbox_color)) {
                            GradientDrawable outboxGrad = (GradientDrawable) outBoxTextView.getBackground();
                            if (outboxGrad != null)
                                outboxGrad.setColor(Color.parseColor("#" + outbox_color));
                            outBoxTextView.setBackground(outboxGrad);
                        }
                    } else {
                        outBoxTextView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Exceptions from the badge code, such as a color string that Color.parseColor
                    // rejects, end up here and are only printed.
                    e.printStackTrace();
                }
            }
        }
    }
}

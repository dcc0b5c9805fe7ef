/*
 * Shows the user's pending approvals as a paged list split into category tabs, and lets the user
 * edit which categories appear as tabs. On page load it sets the launcher badge count and fetches
 * the user's approval categories. From that reply, getTabs builds the tabs from the entry whose
 * type equals Constants.WAIT_CATE, and initDialogData splits every category into the two section
 * lists used by the category-editing dialog. Tab selection, pull-to-refresh, load-more, quick
 * approval and each category reload all end in getApprovalList, and these paths share currentPage,
 * isRefresh and currentIndex. Saving the dialog posts the new arrangement and then fetches the
 * categories again, which rebuilds the tabs and the list.
 */
package com.rallerel.oa.ui.teamwork;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.rallerel.message.sk.bridge.RouteUtil;
import com.rallerel.message.sk.bridge.event.OpenOPDialog;
import com.rallerel.oa.R;
import com.rallerel.oa.base.LazyFragment;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.ui.module.agreement.bean.Tabs;
import com.rallerel.oa.ui.module.clock.SignedClock;
import com.rallerel.oa.ui.module.synergy.FormTemplateActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.ApprovalTypeCount;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListEntity;
import com.rallerel.oa.ui.module.synergy.SynergyListAdapter;
import com.rallerel.oa.ui.module.synergy.batch.BatchSynergyListActivity;
import com.rallerel.oa.ui.module.synergy.bean.PopBean;
import com.rallerel.oa.ui.qr.CaptureActivity;
import com.rallerel.oa.ui.search.DataHelper;
import com.rallerel.oa.ui.search.SearchActivity;
import com.rallerel.oa.ui.teamwork.bean.TeamTypeSection;
import com.rallerel.oa.ui.teamwork.bean.UserApprovalCateList;
import com.rallerel.oa.ui.teamwork.view.TeamWorkDialog;
import com.rallerel.oa.ui.teamwork.view.TeamWorkHorizontalNavigationBar;
import com.rallerel.oa.ui.teamwork.view.TeamWorkTypeDialog;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.rallerel.oa.widget.popwindow.CommonPopWindow;
import com.oa.base.MgToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 协同
 */

public class TeamworkFragment extends LazyFragment implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener {

    /**
     * Holds the approval rows; it is hidden in favour of the no-data layout when a load leaves
     * nothing to show.
     */
    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    /**
     * Placeholder shown instead of mRvSynergy when the list is empty.
     */
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;

    /**
     * Drives both pull-to-refresh and load-more; stopRefresh ends whichever of the two is running,
     * chosen by isRefresh.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Category tabs built from tabBeans; a selection arrives back through select().
     */
    @BindView(R.id.horizontal_navigation)
    TeamWorkHorizontalNavigationBar mHorizontalNavigationBar;
    @BindView(R.id.toolbar_me)
    RelativeLayout toolbar_me;
    @BindView(R.id.toolbar_left)
    TextView toolbar_left;
    @BindView(R.id.toolbar_lefttitle)
    TextView toolbar_lefttitle;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;


    @BindView(R.id.toolbar_right_title)
    TextView mToolbarRightTitle;

    @BindView(R.id.toolbar_right02_title)
    TextView mToolbarRight02Title;

    /**
     * Rows currently shown, in adapter order, so a clicked adapter position indexes straight into
     * it. A refresh replaces it with the server's list and load-more appends to it.
     */
    private List<SynergListBean> currentList = new ArrayList<>();
    private SynergyListAdapter mAdapter;
    /**
     * Sent as the approval type with every list request; nothing in this class changes it.
     */
    private String mType = "need";
    /**
     * One-based page number sent to the server. Load-more raises it before requesting and onError
     * lowers it again, so a failed page is asked for again next time.
     */
    private int currentPage = 1;
    /**
     * True for a first-page load, false for load-more; it decides whether a reply replaces or
     * extends currentList and which finish call stopRefresh makes.
     */
    private boolean isRefresh = true; //是否刷新

    /**
     * Kept in a field so setData can read the sections the user arranged in the dialog.
     */
    private TeamWorkTypeDialog teamWorkTypeDialog;
    private CommonPopWindow commonPopWindow;
    /**
     * Tabs built by getTabs from the WAIT_CATE category; each tab's type holds a cate_id, which is
     * passed as the list filter.
     */
    private List<Tabs.DataBean> tabBeans = new ArrayList<>();

    /**
     * Sections belonging to the WAIT_CATE category, that is, the categories currently shown as
     * tabs.
     */
    private LinkedList<TeamTypeSection> commonSections = new LinkedList<>();
    /**
     * Sections from every other top-level category.
     */
    private LinkedList<TeamTypeSection> moreSections = new LinkedList<>();
    /**
     * Top-level categories from the server. Moving a section is allowed only when there are
     * exactly two, because a moved section is switched to the other one.
     */
    private LinkedList<UserApprovalCateList.DataBean> types = new LinkedList<>();

    /**
     * Index into tabBeans; refreshTabLayout resets it to 0 when a reload leaves it out of range.
     */
    private int currentIndex;// 下方tab当前位置标记


    @Override
    protected int getLayoutId() {
        return R.layout.team_work_layout;
    }

    /**
     * The two requests run independently; the list itself is loaded only after the categories
     * arrive, through refreshTabLayout.
     */
    @Override
    protected void onPageLoad() {
        setBadgeCount();
        getUserApprovalCateList();
    }


    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so helloEventBus only receives events
        // while the fragment exists.
        EventBus.getDefault().register(this);
        toolbar_lefttitle.setVisibility(View.GONE);
        toolbar_left.setVisibility(View.VISIBLE);
        toolbar_title.setText("协同");
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvSynergy.setLayoutManager(layoutManager);
        // The adapter starts empty; rows arrive through updateData once a list request returns.
        mAdapter = new SynergyListAdapter(getContext(), new ArrayList<>());
        mRvSynergy.setAdapter(mAdapter);


        // Quick approval posts a "pass" decision for the row's id and a_type directly with OkHttp,
        // not through HttpObserver.
        mAdapter.setQuickAgreeClicklistener(new SynergyListAdapter.quickAgreeClicklistener() {
            @Override
            public void quickAgreeClick(SynergListBean synergListBean) {
                showProgress();
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("id", synergListBean.getId());
                params.put("type", "pass");
                params.put("a_type", synergListBean.getA_type());
                String url = Util.getHost() + "/api/approval/deal";
                // OkHttp runs these callbacks off the main thread, which is why each progress
                // change is posted through mHandler.
                OkHttpUtil.post(url, params, new Callback() {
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
                    public void onResponse(Call call, final Response response) throws IOException {
                        try {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                }
                            });
                            // Any status other than 200 stops here; the body is closed because it
                            // is never read.
                            if (response.code() != 200) {
                                response.close();
                                MgToastUtil.showText("请求失败");
                                return;
                            }

                            // Util.processNetLog judges the body; when it returns false, no
                            // success toast is shown and no reload happens.
                            if (!Util.processNetLog(response.body().string(), getActivity())) {
                                return;
                            }
                            MgToastUtil.showText("操作成功");
                            // After a quick approval, the list for the current tab is fetched
                            // again on the main thread, from page 1 in refresh mode.
                            mHandler.post(() -> reloadFromFirstPage());
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });


        // Any long press opens the batch approval screen; the pressed view and the caozuo string
        // are not used.
        mAdapter.setOnLongClickListener(new SynergyListAdapter.OnLongClikListener() {
            @Override
            public void onItemClik(View view, String caozuo) {
                startActivity(new Intent(getActivity(), BatchSynergyListActivity.class));
            }
        });


        // A pull restarts at page 1. The request needs the current tab's type as the category
        // filter, so nothing is requested while there are no tabs.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                currentPage = 1;
                if (tabBeans != null && tabBeans.size() > 0) {
                    getApprovalList(mType, tabBeans.get(currentIndex).getType());
                }

            }
        });

        // Example: on page 2, load-more asks for page 3. If that fails, onError sets currentPage
        // back to 2, so the next load-more asks for page 3 again.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                currentPage++;
                if (tabBeans != null && tabBeans.size() > 0) {
                    getApprovalList(mType, tabBeans.get(currentIndex).getType());
                }
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(activity).setSpinnerStyle(SpinnerStyle.Scale));
        // A row whose a_type is "3" is opened as a web page from its url. Every other row opens
        // the detail screen with its id, a_type and nid.
        mAdapter.setItemClikListener(new SynergyListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                SynergListBean synergListBean = currentList.get(position);
                if ("3".equals(synergListBean.getA_type())) {
                    bundle.putString("url", synergListBean.getUrl());
                    bundle.putBoolean("isVertical", true);
                    bundle.putBoolean("isShowTitleBar", true);
                    intent.putExtras(bundle);
                    intent.setClass(activity, ThirdWebViewActivity.class);
                    startActivity(intent);
                } else {
                    bundle.putString("id", synergListBean.getId());
                    bundle.putString("a_type", synergListBean.getA_type());
                    bundle.putString("nid", synergListBean.getNid());
                    intent.putExtras(bundle);
                    intent.setClass(activity, SynergDetailActivity.class);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * When there are no tabs, the bar is hidden and no list request is made. Otherwise the index
     * is clamped and page 1 is loaded; for example, currentIndex 5 with 3 tabs becomes 0.
     */
    private void refreshTabLayout(List<Tabs.DataBean> dataBeans) {
        try {
            if (dataBeans != null && dataBeans.size() > 0) {
                mHorizontalNavigationBar.setChannelSplit(true);
                if (currentIndex >= dataBeans.size()) {
                    currentIndex = 0;
                }
                // The bar is reset with currentIndex as the selected item, so a reload of the
                // categories keeps the user's position while it is still in range.
                mHorizontalNavigationBar.setItems((ArrayList) dataBeans, currentIndex, 4);
                mHorizontalNavigationBar.setVisibility(View.VISIBLE);
                mHorizontalNavigationBar.addOnHorizontalNavigationSelectListener(this);
                // Each category reload, including the one after the dialog is saved, also reloads
                // the list for the selected tab.
                reloadFromFirstPage();
            } else {
                mHorizontalNavigationBar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Matches the refresh or load-more started by the user; with the wrong call, the other
     * indicator would keep spinning.
     */
    private void stopRefresh() {
        if (isRefresh) {
            if (null != mRefreshLayout) {
                mRefreshLayout.finishRefresh(true);
            }
        } else {
            if (null != mRefreshLayout) {
                mRefreshLayout.finishLoadMore(true);
            }
        }
    }


    /**
     * Callback from the navigation bar: it records the tapped tab and loads its first page,
     * ignoring taps while the tab list is empty.
     */
    @Override
    public void select(int position) {
        try {
            if (tabBeans != null && tabBeans.size() > 0) {
                currentIndex = position;
                reloadFromFirstPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The switch sends the small tab-bar container to the category dialog, the left toolbar item
     * to the search-type menu, the second right item to search with an empty type, and the right
     * title to the quick-action menu.
     */
    @OnClick({2131298963, 2131298962, 2131298965, 2131298957, 2131297237})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.horizontal_right_container://点击小容器
                showTypePop();
                break;
            case R.id.toolbar_left:
                showLargeTypePop();
                break;
            case R.id.toolbar_right02_title:
                Intent intent = new Intent(activity, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constants.SEARCHTYPE, "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.toolbar_right_title:
                showPop();
                break;
        }
    }


    /**
     * Lists the search types from DataHelper; picking one opens SearchActivity with that item's
     * type as the search type.
     */
    private void showLargeTypePop() {
        // 创建并显示popWindow
        final TeamWorkDialog teamWorkDialog = new TeamWorkDialog(activity, new TeamWorkDialog.PopItemClickListener() {
            @Override
            public void onItemClick(PopBean item) {
                Intent intent = new Intent(activity, SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constants.SEARCHTYPE, item.type);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        teamWorkDialog.updateData(initTypePopBeans());
        teamWorkDialog.setFocusable(true);
        teamWorkDialog.showAsOtherView(toolbar_me);
        teamWorkDialog.update();
    }


    /**
     * Opens the category editor over commonSections and moreSections. With isMoveOut true, the
     * tapped section moves between the upper and lower lists; otherwise the tap selects a tab and
     * closes the dialog.
     */
    private void showTypePop() {

        teamWorkTypeDialog = new TeamWorkTypeDialog(activity, new TeamWorkTypeDialog.PopItemClickListener() {

            @Override
            public void onItemClick(TeamTypeSection type, boolean isMoveOut) {
                if (isMoveOut) {//点击修改
                    // Same rule as setOtherIdType: a move is only possible with exactly two
                    // top-level categories to swap between.
                    if (types == null || types.size() != 2) {
                        return;
                    }
                    TeamTypeSection teamTypeSection = null; //定义一个临时变量
                    if (type != null) {//前一个type数据
                        // A WAIT_CATE section leaves the upper list: it is removed from
                        // commonSections, switched to the other category and appended to
                        // moreSections.
                        if (Constants.WAIT_CATE.equals(type.type)) {//上方移动到下方
                            if (commonSections == null) {
                                return;
                            }

                            // Matches on cate_id and removes only the first match. Removal goes
                            // through the iterator, because removing from the list while iterating
                            // it would throw.
                            for (Iterator<TeamTypeSection> it = commonSections.iterator(); it.hasNext(); ) {
                                TeamTypeSection moveSection = it.next();
                                if (moveSection.t.getCate_id().equals(type.t.getCate_id())) {
                                    it.remove();
                                    teamTypeSection = moveSection;
                                    break;
                                }
                            }

                            // Returns null when no section matched, and then neither list nor the
                            // dialog changes.
                            teamTypeSection = setOtherIdType(teamTypeSection); //在切换完ID后对移动到列表中的数据进行转变
                            if (teamTypeSection != null) {
                                moreSections.add(teamTypeSection);
                                teamWorkTypeDialog.updateCommonData(commonSections);
                                teamWorkTypeDialog.updateMoreData(moreSections);
                            }

                        } else {//下方移动到上方去
                            if (moreSections == null) {
                                return;
                            }
                            for (Iterator<TeamTypeSection> it = moreSections.iterator(); it.hasNext(); ) {
                                TeamTypeSection moveSection = it.next();
                                if (moveSection.t.getCate_id().equals(type.t.getCate_id())) {
                                    it.remove();
                                    teamTypeSection = moveSection;
                                    break;
                                }
                            }

                            teamTypeSection = setOtherIdType(teamTypeSection); //在切换完ID后对移动到列表中的数据进行转变
                            if (teamTypeSection != null) {
                                commonSections.add(teamTypeSection);
                                teamWorkTypeDialog.updateCommonData(commonSections);
                                teamWorkTypeDialog.updateMoreData(moreSections);
                            }
                        }
                    }
                } else {

                    // Only WAIT_CATE sections correspond to tabs. The tab whose type equals the
                    // section's cate_id is selected in the bar and its first page is loaded; a tap
                    // on a section of another category just closes the dialog.
                    if (Constants.WAIT_CATE.equals(type.type)) {
                        if (tabBeans != null) {
                            for (int i = 0; i <= tabBeans.size() - 1; i++) {
                                if (tabBeans.get(i).getType().equals(type.t.getCate_id())) {
                                    currentIndex = i;
                                    mHorizontalNavigationBar.setCurrentChannelItem(currentIndex);
                                    reloadFromFirstPage();
                                    break;
                                }
                            }
                        }
                    }
                    teamWorkTypeDialog.dismiss();
                }
            }

            // Finishing the dialog saves the current arrangement to the server through setData.
            @Override
            public void onFinishClick() {
                setData();
            }
        });
        // The dialog is filled from the fragment's own lists; the move handler above edits those
        // same lists and pushes them back with updateCommonData and updateMoreData.
        teamWorkTypeDialog.updateCommonData(commonSections);
        teamWorkTypeDialog.updateMoreData(moreSections);
        teamWorkTypeDialog.setListTitle(types);
        teamWorkTypeDialog.setFocusable(true);
        teamWorkTypeDialog.showAsOtherView(toolbar_me);
        teamWorkTypeDialog.update();
        teamWorkTypeDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 当上下数据进行切换时对其它ID进行切换  TeamTypeSection是因为适配器是用它
     */
    private TeamTypeSection setOtherIdType(TeamTypeSection teamTypeSection) {
        // Example: types are [A with type WAIT_CATE, B]. A section whose type equals A's gets B's
        // type, type_id and type_name; any other section gets A's values.
        if (types == null || types.size() != 2 || teamTypeSection == null) {
            //如果types不为2，则什么都不做，不允许修改 || teamTypeSection==null 为了健壮程序加的
            return null;
        }
        UserApprovalCateList.DataBean dataBean1 = types.get(0); //获取第一个列表
        UserApprovalCateList.DataBean dataBean2 = types.get(1); //获取第二个列表
        if (dataBean1.getType().equals(teamTypeSection.type)) { //如果第一列表与要移动的数据类型相同，则进行切换
            teamTypeSection.type = dataBean2.getType();
            teamTypeSection.type_id = dataBean2.getType_id();
            teamTypeSection.title = dataBean2.getType_name();
        } else {
            teamTypeSection.type = dataBean1.getType();
            teamTypeSection.type_id = dataBean1.getType_id();
            teamTypeSection.title = dataBean1.getType_name();
        }
        return teamTypeSection;
    }


    /**
     * Search types offered by showLargeTypePop, taken as-is from DataHelper.
     */
    private List initTypePopBeans() {
        List<PopBean> popBeans = DataHelper.CreateTypeBeans();
        return popBeans;
    }

    /**
     * Builds the four quick actions. Their type strings "0" to "3" are the values showPop's click
     * handler switches on, and every icon is left at 0.
     */
    private List initPopBeans() {
        List<PopBean> popBeans = new ArrayList<>();
        PopBean popBean_fqlc = new PopBean();
        popBean_fqlc.icon = 0;
        popBean_fqlc.name = "发起流程";
        popBean_fqlc.type = "0";
        popBeans.add(popBean_fqlc);

        PopBean popBean_fqtl = new PopBean();
        popBean_fqtl.type = "1";
        popBean_fqtl.icon = 0;
        popBean_fqtl.name = "发起聊天";
        popBeans.add(popBean_fqtl);

        PopBean popBean_qd = new PopBean();
        popBean_qd.type = "2";
        popBean_qd.icon = 0;
        popBean_qd.name = "签到";
        popBeans.add(popBean_qd);

        PopBean popBean_sys = new PopBean();
        popBean_sys.type = "3";
        popBean_sys.icon = 0;
        popBean_sys.name = "扫一扫";
        popBeans.add(popBean_sys);

        return popBeans;
    }

    /**
     * 通过对话框中的commonSections和moreSections，得到cate_id和type_id，拼成ids和states再去更新数据
     */
    private void setData() {
        // Both builders run in parallel, common sections first, so the n-th id and the n-th state
        // belong to the same section.
        StringBuffer ids_sb = new StringBuffer();
        StringBuffer states_sb = new StringBuffer();
        if (teamWorkTypeDialog == null) {
            return;
        }
        if (teamWorkTypeDialog.getCommonSections() != null) {
            for (TeamTypeSection section : teamWorkTypeDialog.getCommonSections()) {
                ids_sb.append(section.t.getCate_id() + ",");
                states_sb.append(section.type_id + ",");
            }
        }
        if (teamWorkTypeDialog.getMoreSections() != null) {
            for (TeamTypeSection section : teamWorkTypeDialog.getMoreSections()) {
                ids_sb.append(section.t.getCate_id() + ",");
                states_sb.append(section.type_id + ",");
            }
        }
        // Example: common section with cate_id 5 and type_id 1, plus a more section with cate_id 7
        // and type_id 2, gives ids "5,7" and states "1,2" once the trailing comma is cut. With no
        // sections, both stay empty and setUserApprovalCateList sends nothing.
        String ids = "";
        String states = "";
        if (!TextUtils.isEmpty(ids_sb)) {
            if (ids_sb.toString().endsWith(",")) {
                ids = ids_sb.toString().substring(0, ids_sb.toString().lastIndexOf(","));
                states = states_sb.toString().substring(0, states_sb.toString().lastIndexOf(","));
            } else {
                ids = ids_sb.toString();
                states = ids_sb.toString();
            }
        }

        LogUtils.e("lyzzzzz", "ids:" + ids + "------" + "states:" + states);

        setUserApprovalCateList(ids, states);
    }

    /**
     * Posts the arrangement; once a reply arrives, the categories are fetched again so that tabs,
     * dialog data and the list all reflect the saved state.
     */
    private void setUserApprovalCateList(String ids, String states) {
        // An empty ids or states string means there is nothing to save, so no request is made.
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(states)) {
            return;
        }

        HttpObserver.getInstance().setUserApprovalCateList(activity, ids, states).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<BaseResponseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        if (baseResponseBean != null) {
                            getUserApprovalCateList();
                        } else {
                            MgToastUtil.showText(baseResponseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * Fetches the user's categories. The order inside onNext matters: getTabs must fill tabBeans
     * before refreshTabLayout reads it, and initDialogData rebuilds the sections from the same
     * reply.
     */
    private void getUserApprovalCateList() {
        HttpObserver.getInstance().getUserApprovalCateList(activity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<UserApprovalCateList>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<UserApprovalCateList>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showProgress();
                    }

                    @Override
                    public void onNext(UserApprovalCateList userApprovalCateList) {
                        if (userApprovalCateList != null && userApprovalCateList.getData() != null) {
                            List<UserApprovalCateList.DataBean> list = userApprovalCateList.getData();
                            if (list == null) {
                                return;
                            }

                            // Only the first WAIT_CATE entry feeds the tabs. If the reply has
                            // none, tabBeans keeps whatever an earlier reply put there.
                            for (UserApprovalCateList.DataBean dataBean : list) {
                                if (Constants.WAIT_CATE.equals(dataBean.getType())) { //只要_need，标题部分
                                    getTabs(dataBean);
                                    break;
                                }
                            }
                            initDialogData(userApprovalCateList);
                            refreshTabLayout(tabBeans);
                        } else {
                            MgToastUtil.showText(userApprovalCateList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    /**
     * 得到标题部分的数据
     */
    private void getTabs(UserApprovalCateList.DataBean typeData) {
        // Maps each sub-category to one tab: title becomes the name and cate_id becomes the type,
        // which is why tab lookups compare a tab's type with a cate_id. The tab list is cleared
        // first, so repeated fetches don't duplicate tabs.
        if (typeData == null || typeData.getType_data() == null) {
            return;
        }
        tabBeans.clear();
        for (UserApprovalCateList.DataBean.TypeDataBean obj : typeData.getType_data()) {
            Tabs.DataBean bean = new Tabs.DataBean();
            bean.setColor(obj.getColor());
            bean.setCount(obj.getCount());
            bean.setName(obj.getTitle());
            bean.setType(obj.getCate_id());
            tabBeans.add(bean);
        }
    }

    /**
     * 添加dialog数据
     */
    private void initDialogData(UserApprovalCateList userApprovalCateList) {
        // An empty or missing reply returns before any clearing, so the dialog keeps its previous
        // data.
        if (userApprovalCateList == null) {
            return;
        }
        List<UserApprovalCateList.DataBean> list = userApprovalCateList.getData();
        if (list == null || list.size() <= 0) {
            return;
        }
        // All three lists are rebuilt from scratch. Each section records its parent category's
        // type, type_id and type_name, which setOtherIdType later switches when the section moves.
        types.clear();
        commonSections.clear();
        moreSections.clear();
        //一级目录
        types.addAll(list);
        //二级目录
        for (int i = 0; i <= list.size() - 1; i++) {
            if (Constants.WAIT_CATE.equals(list.get(i).getType())) {
                for (UserApprovalCateList.DataBean.TypeDataBean obj : list.get(i).getType_data()) {
                    commonSections.add(new TeamTypeSection(obj, list.get(i).getType(), list.get(i).getType_id(), list.get(i).getType_name()));//下方移动到上方的数据
                }
            } else {
                for (UserApprovalCateList.DataBean.TypeDataBean obj : list.get(i).getType_data()) {
                    moreSections.add(new TeamTypeSection(obj, list.get(i).getType(), list.get(i).getType_id(), list.get(i).getType_name()));//上方移动到下方的数据
                }
            }

        }
    }

    /**
     * Loads the current tab's list again from page 1, replacing the rows.
     */
    private void reloadFromFirstPage() {
        // Needs a non-empty tabBeans with currentIndex in range, since it reads
        // tabBeans.get(currentIndex). refreshTabLayout and select check for tabs before calling
        // it.
        isRefresh = true;
        currentPage = 1;
        getApprovalList(mType, tabBeans.get(currentIndex).getType());
    }

    private void getApprovalList(final String approvalType, String cate_id) {
        // Requests one page for the given approval type and category: the first argument is left
        // blank and the page number is sent as a string.
        HttpObserver.getInstance().getApprovalList(activity, "", approvalType, currentPage + "", cate_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<SynergListEntity>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<SynergListEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showProgress();
                    }

                    @Override
                    public void onNext(SynergListEntity synergListEntity) {
                        if (synergListEntity == null || synergListEntity.getData() == null) {
                            MgToastUtil.showText(synergListEntity.getMsg());
                            return;
                        }
                        // On refresh the old rows are dropped first, so a reply without need_list
                        // leaves the list empty rather than stale.
                        if (isRefresh) {
                            currentList.clear();
                        }
                        SynergListEntity.DataBean dataBean = synergListEntity.getData();
                        if (dataBean != null && dataBean.getNeed_list() != null) {
                            List<SynergListBean> list = dataBean.getNeed_list().getList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Example: after 20 rows are shown, load-more with 10 new rows makes
                            // currentList 30 long. A refresh instead makes currentList the reply's
                            // list object itself.
                            if (isRefresh) {
                                currentList = list;
                            } else {
                                currentList.addAll(list);
                            }
                        }
                        // An empty list after a refresh shows the placeholder. After a load-more,
                        // the adapter's current count decides whether rows are still on screen.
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
                                mAdapter.updateData(currentList, 0);
                            }
                        } else {
                            Llnodata.setVisibility(View.GONE);
                            mRvSynergy.setVisibility(View.VISIBLE);
                            mAdapter.updateData(currentList, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only a failed load-more rolls back its page increment; a refresh always
                        // restarts at 1 anyway.
                        if (!isRefresh) {
                            currentPage--;
                        }
                        dismissProgress();
                        stopRefresh();
                    }

                    // Progress and the refresh indicator are cleared both here and in onError, so
                    // they stop whether the request succeeds or fails.
                    @Override
                    public void onComplete() {
                        dismissProgress();
                        stopRefresh();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    //2.定义响应函数, 并使用 @Subscribe 注解将其注册为事件处理函数, 并指定处理函数的运行线程.
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(OpenOPDialog stringEvent) {
        // Any non-null OpenOPDialog event opens the quick-action menu; the event's contents are
        // not read. The subscription delivers it on the main thread.
        if (stringEvent != null) {
            showPop();
        }
    }

    /**
     * Quick-action menu anchored to the right toolbar title. "1" routes through
     * RouteUtil.startBook and returns without starting the intent; the other types pick an
     * activity class for the shared intent.
     */
    private void showPop() {

        commonPopWindow = new CommonPopWindow(activity, new CommonPopWindow.PopItemClickListener() {

            @Override
            public void onItemClick(PopBean item) {
                final Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                if ("0".equals(item.type)) {//发起流程
                    intent.setClass(activity, FormTemplateActivity.class);
                } else if ("1".equals(item.type)) {//发起聊天

                    RouteUtil.startBook();
                    return;

                } else if ("2".equals(item.type)) {//签到
                    intent.setClass(activity, SignedClock.class);
                } else if ("3".equals(item.type)) {//扫一扫
                    intent.setClass(activity, CaptureActivity.class);
                }
                // The extras bundle is empty, so the target screens start with no arguments.
                startActivity(intent);

            }
        });

        commonPopWindow.updateData(initPopBeans());
        commonPopWindow.setFocusable(true);
        commonPopWindow.showAsOtherView(mToolbarRightTitle);
        commonPopWindow.update();

    }

    /**
     * Sets the launcher badge to the pending count. Example: "12" shows 12; a value that does not
     * parse leaves count at 0 and removes the badge. Failures are ignored and no progress is
     * shown.
     */
    private void setBadgeCount() {
        HttpObserver.getInstance().getApprovalTypeCount(getContext(), "").subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).compose(this.<ApprovalTypeCount>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<ApprovalTypeCount>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ApprovalTypeCount approvalTypeCount) {
                        if (approvalTypeCount != null && approvalTypeCount.getData() != null) {
                            String needCount = approvalTypeCount.getData().getNeed_count();
                            int count = 0;
                            try {
                                count = Integer.parseInt(needCount);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (count > 0) {
                                ShortcutBadger.applyCount(getActivity(), count);
                            } else {
                                ShortcutBadger.removeCount(getActivity());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}

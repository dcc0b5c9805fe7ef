/*
 * Shows a workbench of apps in two four-column grids: apps in categories whose type equals
 * Constants.COMMON, and apps in every other category. getApps fetches the category list, and
 * initData refills the shared lists types, commonSections and moreSections in place. It then sets
 * the headers, refreshes both adapters, which were built over those lists, and posts a RedPoint
 * event. In edit mode, tapping an app moves it to the other list and retags it through
 * setOtherIdType. Tapping the done label sends every app id and category id to the server through
 * setData and reloads. EventBus events toggle progress, trigger reloads, or open detail and
 * new-flow screens.
 */
package com.rallerel.oa.ui.workplace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.rallerel.message.sk.weichat.util.log.LogUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.base.LazyFragment;
import com.rallerel.oa.eventbean.UniAppDownLoadEvent;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.ui.module.synergy.NewSynergyActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.ui.workbench.AppModelProcess;
import com.rallerel.oa.ui.workbench.bean.DetailPamara;
import com.rallerel.oa.ui.workbench.bean.UniAppPamaras;
import com.rallerel.oa.ui.workplace.adpter.AppAdapter;
import com.rallerel.oa.ui.workplace.adpter.OpenNative;
import com.rallerel.oa.ui.workplace.adpter.RedPoint;
import com.rallerel.oa.ui.workplace.adpter.RefreshWorkPlace;
import com.rallerel.oa.ui.workplace.bean.AppSection;
import com.rallerel.oa.ui.workplace.bean.WorkbenchAppListBean;
import com.oa.base.MgToastUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

//工作台
public class WorkPlaceFragment extends LazyFragment {
    /**
     * Filled by WorkPlaceFragment_ViewBinding from workplace_layout; the common grid and its
     * header block come first, then the block for the other category.
     */
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_edit)
    TextView tvCommonEdit;
    @BindView(R.id.ll_common)
    LinearLayout ll_common;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;

    /**
     * Categories from the last non-empty response, in server order; setListTitle and
     * setOtherIdType only act when it holds exactly two.
     */
    private LinkedList<WorkbenchAppListBean.DataBean> types = new LinkedList<>();
    /**
     * One AppSection per app in Constants.COMMON categories, each tagged with its category's type,
     * id and title; mCommonAdapter is built over this list, so it is cleared and refilled rather
     * than reassigned.
     */
    private LinkedList<AppSection> commonSections = new LinkedList<>();
    /**
     * Same as commonSections for apps of every category not typed Constants.COMMON, shown by
     * mMoreAdapter.
     */
    private LinkedList<AppSection> moreSections = new LinkedList<>();
    /**
     * Toggled only through setEdit; decides whether dealClick moves a tapped app or opens it.
     */
    private boolean isEditMode;

    @Override
    protected void onPageLoad() {
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.workplace_layout;
    }

    @Override
    protected void initView() {
        // Registering first means any sticky UniAppDownLoadEvent is delivered now, and initViews
        // must build the adapters before loadData so the refresh after the response has adapters
        // to notify.
        EventBus.getDefault().register(this);
        initViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed and swallowed so onDestroy still completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so the last posted download state also arrives on registration; progress shows while
     * isShowDialog is true and hides otherwise, and a null event changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onMessageEvent(UniAppDownLoadEvent event) {
        if (event != null) {
            if (event.isShowDialog()) {
                showProgress();
            } else {
                dismissProgress();
            }
        }
    }

    //请求数据
    protected void loadData() {
        getApps();
    }

    //app列表
    private void getApps() {
        // Fetches on the io scheduler and handles results on the main thread;
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed. Progress
        // is hidden on both error and completion, and a null response leaves the current lists as
        // they are.
        HttpObserver.getInstance().appListObservable(getActivity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<WorkbenchAppListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WorkbenchAppListBean appListBean) {
                        if (appListBean != null) {
                            initData(appListBean);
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

    /**
     * Lists are rebuilt only for a non-empty data list; for null or empty data the previous
     * sections stay, but the red dot, headers and grids are still refreshed. Example: a COMMON
     * category with apps A and B plus a category X with app C gives commonSections [A, B] and
     * moreSections [C], each section carrying its own category's type, id and title.
     */
    private void initData(WorkbenchAppListBean appListBean) {
        if (appListBean != null) {
            List<WorkbenchAppListBean.DataBean> data = appListBean.getData();
            if (data != null && data.size() > 0) {
                types.clear();
                commonSections.clear();
                moreSections.clear();
                types.addAll(data);
                for (int i = 0; i <= data.size() - 1; i++) {
                    if (Constants.COMMON.equals(data.get(i).getType())) {
                        for (WorkbenchAppListBean.DataBean.AppCateDataBean appCateDataBean : data.get(i).getApp_cate_data()) {
                            commonSections.add(new AppSection(appCateDataBean, data.get(i).getType(), data.get(i).getApp_cate_id(), data.get(i).getApp_cate_title()));
                        }
                    } else {
                        for (WorkbenchAppListBean.DataBean.AppCateDataBean appCateDataBean : data.get(i).getApp_cate_data()) {
                            moreSections.add(new AppSection(appCateDataBean, data.get(i).getType(), data.get(i).getApp_cate_id(), data.get(i).getApp_cate_title()));
                        }
                    }
                }
            }
            // Runs even when data is null or empty; isShowRedDot then posts RedPoint(false).
            isShowRedDot(data);
            // Receives types, not data, so after an empty response the headers still reflect the
            // previous categories.
            setListTitle(types);
            updateCommonData(commonSections);
            updateMoreData(moreSections);
        }


    }

    /**
     * Null until initCommonRv runs; every refresh checks it before notifying.
     */
    AppAdapter mCommonAdapter;

    private void initCommonRv() {
        // Four app cells per row.
        rvCommon.setLayoutManager(new GridLayoutManager(activity, 4));

        mCommonAdapter = new AppAdapter(commonSections, activity);
        rvCommon.setAdapter(mCommonAdapter);

        mCommonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view R.id.item act; position indexes commonSections
                // directly, matching the adapter's list.
                if (view.getId() == R.id.item) {
                    dealClick(commonSections.get(position));
                }
            }
        });

        // Drag is attached with R.id.item as the handle and then turned off with disableDragItem;
        // the listener below only logs the start and end positions.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mCommonAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvCommon);

        // 只有相应view被触摸才能拖拽item
        mCommonAdapter.enableDragItem(itemTouchHelper, R.id.item, true);
        mCommonAdapter.disableDragItem();
        mCommonAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.e("8888", "pos:" + pos);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.e("8888", "pos:" + pos);
            }
        });
    }

    AppAdapter mMoreAdapter;

    private void initMoreRv() {
        // Same four-column grid as the common one, over moreSections.
        rvMore.setLayoutManager(new GridLayoutManager(activity, 4));

        mMoreAdapter = new AppAdapter(moreSections, activity);
        rvMore.setAdapter(mMoreAdapter);

        mMoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item) {
                    // Only R.id.item taps act; position indexes moreSections.
                    dealClick(moreSections.get(position));
                }
            }
        });

        // Same drag setup as the common grid, left disabled, with empty listener methods.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mMoreAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvMore);

        // 只有相应view被触摸才能拖拽item
        mMoreAdapter.enableDragItem(itemTouchHelper, R.id.item, true);
        mMoreAdapter.disableDragItem();
        mMoreAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        });
    }

    //获取另一种type
    private AppSection setOtherIdType(AppSection section) {
        // Retags the given section in place with the category it is not in and returns it; returns
        // null unless types holds exactly two entries and section is non-null. Only types[0] is
        // compared: a matching type gets types[1]'s type, id and title, and any other type gets
        // types[0]'s. Example: types [COMMON id 1 "Common", X id 2 "More"] turns a COMMON section
        // into X, 2, "More".
        if (types != null && types.size() == 2) {
            WorkbenchAppListBean.DataBean dataBean0 = types.get(0);
            WorkbenchAppListBean.DataBean dataBean1 = types.get(1);

            if (section != null) {
                if (dataBean0.getType().equals(section.type)) {
                    section.type = dataBean1.getType();
                    section.app_cate_id = dataBean1.getApp_cate_id();
                    section.title = dataBean1.getApp_cate_title();
                } else {
                    section.type = dataBean0.getType();
                    section.app_cate_id = dataBean0.getApp_cate_id();
                    section.title = dataBean0.getApp_cate_title();
                }
                return section;
            }

        }
        return null;
    }

    //删除和添加
    private void dealClick(AppSection appSection) {
        // In edit mode a tapped app moves to the other grid; outside edit mode
        // AppModelProcess.gotoWhere opens the app for this section's data.
        if (isEditMode) {
            //编辑状态
            if (appSection != null) {
                // An app can only move when there are exactly two categories to move between.
                if (types == null || types.size() != 2) return;
                AppSection movedSection = null;
                // The source list is chosen by the tapped section's type: COMMON means
                // commonSections, any other type means moreSections. The first entry with the same
                // workbench app id is removed.
                if (Constants.COMMON.equals(appSection.type)) {
                    if (commonSections == null) return;
                    Iterator<AppSection> iterator = commonSections.iterator();
                    while (iterator.hasNext()) {
                        AppSection entry = iterator.next();
                        if (entry.t.getWorkbench_app_id().equals(appSection.t.getWorkbench_app_id())) {
                            iterator.remove(); //使用迭代器的删除方法删除
                            movedSection = entry;
                            break;
                        }
                    }
                    // The moved app is appended to the end of the other list; if no entry matched,
                    // setOtherIdType(null) returns null and nothing is added.
                    movedSection = setOtherIdType(movedSection);
                    if (movedSection != null) {
                        moreSections.add(movedSection);
                    }
                } else {
                    if (moreSections == null) return;
                    Iterator<AppSection> iterator = moreSections.iterator();
                    while (iterator.hasNext()) {
                        AppSection entry = iterator.next();
                        if (entry.t.getWorkbench_app_id().equals(appSection.t.getWorkbench_app_id())) {
                            iterator.remove(); //使用迭代器的删除方法删除
                            movedSection = entry;
                            break;
                        }
                    }
                    movedSection = setOtherIdType(movedSection);
                    if (movedSection != null) {
                        commonSections.add(movedSection);
                    }
                }
            }

            // Both adapters are notified because a move changes both lists.
            if (mMoreAdapter != null) {
                mMoreAdapter.notifyDataSetChanged();
            }
            if (mCommonAdapter != null) {
                mCommonAdapter.notifyDataSetChanged();
            }
        } else {
            //非编辑状态,跳转到相应的模块
            AppModelProcess.gotoWhere(appSection.t, activity);
        }
    }

    /**
     * Only notifies the adapter; datas is merely null-checked, because the adapter was built over
     * commonSections, which initData has already refilled.
     */
    public void updateCommonData(List<AppSection> datas) {
        if (datas != null) {
            if (mCommonAdapter != null) {
                mCommonAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same as updateCommonData for the other grid.
     */
    public void updateMoreData(List<AppSection> datas) {
        if (datas != null) {
            if (mMoreAdapter != null) {
                mMoreAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both header blocks show only when there are exactly two categories. Whichever is typed
     * COMMON titles the common header, whatever its position; the other titles the second header.
     */
    public void setListTitle(List<WorkbenchAppListBean.DataBean> types) {
        if (types == null || types.size() != 2) {
            ll_common.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
        } else {
            ll_common.setVisibility(View.VISIBLE);
            ll_more.setVisibility(View.VISIBLE);
            WorkbenchAppListBean.DataBean dataBean0 = types.get(0);
            WorkbenchAppListBean.DataBean dataBean1 = types.get(1);
            if (Constants.COMMON.equals(dataBean0.getType())) {
                tvCommonTitle.setText(dataBean0.getApp_cate_title() + "");
                tvMoreTitle.setText(dataBean1.getApp_cate_title() + "");
            } else {
                tvCommonTitle.setText(dataBean1.getApp_cate_title() + "");
                tvMoreTitle.setText(dataBean0.getApp_cate_title() + "");
            }
        }
    }

    /**
     * The edit label starts as 编辑; a tap while editing saves through setData before setEdit flips
     * the mode. Both grids are built here, over the still-empty lists.
     */
    protected void initViews() {
        tvCommonEdit.setText("编辑");
        tvCommonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditMode) {
                    setData();
                }
                setEdit(!isEditMode);
            }
        });
        initCommonRv();
        initMoreRv();
    }

    /**
     * The label reads 完成 while editing and 编辑 otherwise; both adapters receive the same mode.
     */
    public void setEdit(boolean isEdit) {
        isEditMode = isEdit;
        if (isEditMode) {
            tvCommonEdit.setText("完成");
        } else {
            tvCommonEdit.setText("编辑");
        }
        if (mCommonAdapter != null) {
            mCommonAdapter.setEditModel(isEdit);
        }
        if (mMoreAdapter != null) {
            mMoreAdapter.setEditModel(isEdit);
        }
    }

    //保存数据
    private void setData() {
        // Builds two parallel comma lists, common apps first and then the rest, so the nth app id
        // pairs with the nth category id. Example: common [A in category 1] and other [B in
        // category 2] give "A,B" and "1,2" once the trailing commas are cut.
        StringBuffer appIds = new StringBuffer();
        StringBuffer cateIds = new StringBuffer();
        if (commonSections != null) {
            for (AppSection appSection : commonSections) {
                appIds.append(appSection.t.getWorkbench_app_id() + ",");
                cateIds.append(appSection.app_cate_id + ",");
            }
        }
        if (moreSections != null) {
            for (AppSection appSection : moreSections) {
                appIds.append(appSection.t.getWorkbench_app_id() + ",");
                cateIds.append(appSection.app_cate_id + ",");
            }
        }
        String workbench_app_id = "";
        String app_cate_id = "";
        if (!TextUtils.isEmpty(appIds)) {
            if (appIds.toString().endsWith(",")) {
                // Cuts each string at its last comma, which drops the trailing one that every loop
                // pass appended.
                workbench_app_id = appIds.toString().substring(0, appIds.toString().lastIndexOf(","));
                app_cate_id = cateIds.toString().substring(0, cateIds.toString().lastIndexOf(","));
            } else {
                workbench_app_id = appIds.toString();
                app_cate_id = appIds.toString();
            }

        }
        LogUtils.e("lyzzzzz", "ids:" + workbench_app_id + "------states:" + app_cate_id);
        setUserWorkbenchAppList(workbench_app_id, app_cate_id);
    }

    private void setUserWorkbenchAppList(String workbench_app_id, String app_cate_id) {
        // No request is sent when either string is empty, for example when both grids are empty.
        // Progress shows on subscribe and hides on error or completion; a non-null response
        // reloads the list so the grids match the server.
        if (TextUtils.isEmpty(workbench_app_id) || TextUtils.isEmpty(app_cate_id)) return;
        HttpObserver.getInstance()
                .setUserWorkbenchAppList(activity, workbench_app_id, app_cate_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        WorkPlaceFragment.this.showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        if (bean != null) {
                            loadData();
                        } else {
                            MgToastUtil.showText(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WorkPlaceFragment.this.dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        WorkPlaceFragment.this.dismissProgress();
                    }
                });
    }

    //是否显示红点
    private void isShowRedDot(List<WorkbenchAppListBean.DataBean> list) {
        //数据数量大于0才进行比较
        boolean isNoZero = false; //默认都是零
        // Posts RedPoint(true) once any app's message_count is non-empty and not "0"; a match
        // stops the scan of that category's apps. Example: counts "", "0" and "3" give true. A
        // null or empty list gives false.
        if (list != null && list.size() > 0) {
            //循环的次数
            for (int i = 0; i <= list.size() - 1; i++) {
                List<WorkbenchAppListBean.DataBean.AppCateDataBean> app_cate_data = list.get(i).getApp_cate_data();
                for (WorkbenchAppListBean.DataBean.AppCateDataBean dataBean : app_cate_data) {
                    String message_count = dataBean.getMessage_count();
                    if (!TextUtils.isEmpty(message_count) && !"0".equals(message_count)) {
                        isNoZero = true;
                        break;
                    }
                }

            }

        }
        //发送通知
        EventBus.getDefault().post(new RedPoint(isNoZero));
    }


    /**
     * A posted RefreshWorkPlace reloads the app list from the server.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(RefreshWorkPlace message) {
        loadData();
    }


    /**
     * The getPamaras string is parsed as JSON into DetailPamara. Type 1 opens SynergDetailActivity
     * with id and a_type; type 2 opens NewSynergyActivity with the id passed as mTplid. Other
     * types, or a null parse result, start nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(OpenNative openNative) {
        UniAppPamaras uniAppPamaras = openNative.getUniAppPamaras();
        if (uniAppPamaras != null) {
            DetailPamara detailPamara = JSON.parseObject(uniAppPamaras.getPamaras(), DetailPamara.class);
            switch (uniAppPamaras.getType()) {
                case 1:
                    //详情
                    if (detailPamara != null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", detailPamara.id);
                        bundle.putString("a_type", detailPamara.a_type);
                        intent.putExtras(bundle);
                        // Starts from the application context, so this handler does not depend on
                        // the fragment still being attached; outside an activity it takes a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(Utils.getApp(), SynergDetailActivity.class);
                        Utils.getApp().startActivity(intent);
                    }
                    break;
                case 2:
                    //发起流程
                    if (detailPamara != null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("mTplid", detailPamara.id);
                        intent.putExtras(bundle);
                        // Needed for the same reason as the detail screen: the start comes from
                        // the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(Utils.getApp(), NewSynergyActivity.class);
                        Utils.getApp().startActivity(intent);
                    }
                    break;
            }
        }
    }
}

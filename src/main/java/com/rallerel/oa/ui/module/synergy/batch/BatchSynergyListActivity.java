/*
 * Shows a paged list of approvals in two tabs, "batch_deal" and "bach_eas", loading pages through
 * getBatchSynergyList with pull-to-refresh and load-more. In the batch tab the user can check up
 * to maxCount rows and approve them; agree starts send, which calls dealSynergy for one row at a
 * time and reloads page 1 when the run ends. currentList holds every row loaded for the current
 * tab, and needTodeal is rebuilt from its checked rows by getNeedToDealList. isRefresh and
 * currentPage decide what getData asks for and whether the response replaces or extends
 * currentList.
 */
package com.rallerel.oa.ui.module.synergy.batch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergListBean;
import com.rallerel.oa.ui.module.synergy.adapter.BatchSynergyListAdapter;
import com.rallerel.oa.ui.module.synergy.batch.bean.BatchSynergyListBean;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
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
import java.util.Iterator;
import java.util.List;

/**
 * 批量审批
 */
public class BatchSynergyListActivity extends BaseLifeActivity implements HorizontalNavigationBar.OnHorizontalNavigationSelectListener {
    @BindView(R.id.horizontal_navigation)
    BatchHorizontalNavigationBar horizontal_navigation;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.bt_agree)
    Button bt_agree;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;
    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_op)
    RelativeLayout rl_op;
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;
    private BatchSynergyListAdapter mAdapter;
    /**
     * Starts at 1 and is reset to 1 by refresh, tab switch and activity result. Load-more
     * increments it, and a failed load-more decrements it again.
     */
    private int currentPage = 1;
    /**
     * Makes getData clear currentList before adding the page, and makes stopRefresh finish the
     * refresh gesture rather than load-more.
     */
    private boolean isRefresh = true;
    /**
     * The list type sent to getBatchSynergyList; select switches it between "batch_deal" and
     * "bach_eas".
     */
    private String type = "batch_deal";
    /**
     * Cap on selected rows, used by canChoose, setAllChoosed and the toast in showTips.
     */
    private int maxCount = 20;
    /**
     * True for tab 0. It picks which list of the response is shown, the adapter mode, whether
     * rl_op is visible and whether the selection is recomputed after a load.
     */
    private boolean isChooseMode = true;
    /**
     * Every row loaded across pages for the active tab; the adapter is fed this list through
     * updateData.
     */
    private List<SynergListBean> currentList = new ArrayList<>();
    /**
     * Checked rows whose exception state is not "1". send consumes rows from its front.
     */
    private List<SynergListBean> needTodeal = new ArrayList<>();
    /**
     * Request code for the web view opened for a_type "3" rows; an OK result for it reloads page
     * 1.
     */
    public static final int rqCode = 10000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_synergy_list);
        // Views must be bound before initView, which registers listeners on them.
        ButterKnife.bind(this);
        initView();
        getData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the web view is started for a result, so only its OK result triggers the reload.
        if (resultCode == RESULT_OK
                && requestCode == rqCode) {
            try {
                isRefresh = true;
                currentPage = 1;
                getData(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void initView() {
        horizontal_navigation.addOnHorizontalNavigationSelectListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh asks for page 1 and replaces the list.
                isRefresh = true;
                currentPage = 1;
                getData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page and appends it. If the request fails, onError
                // steps currentPage back.
                isRefresh = false;
                currentPage++;
                getData(true);
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvSynergy.setLayoutManager(manager);
        mAdapter = new BatchSynergyListAdapter(this, new ArrayList<SynergListBean>());
        mRvSynergy.setAdapter(mAdapter);
        mAdapter.setItemClikListener(new BatchSynergyListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, SynergListBean synergListBean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Rows with a_type "3" open their url in a vertical web view with a title bar. All
                // others open the detail screen with id, a_type and nid, without waiting for a
                // result.
                if ("3".equals(synergListBean.getA_type())) {
                    bundle.putString("url", synergListBean.getUrl());
                    bundle.putBoolean("isVertical", true);
                    bundle.putBoolean("isShowTitleBar", true);
                    intent.putExtras(bundle);
                    intent.setClass(BatchSynergyListActivity.this, ThirdWebViewActivity.class);
                    BatchSynergyListActivity.this.startActivityForResult(intent,rqCode);
                } else {
                    bundle.putString("id", synergListBean.getId());
                    bundle.putString("a_type", synergListBean.getA_type());
                    bundle.putString("nid", synergListBean.getNid());
                    intent.putExtras(bundle);
                    intent.setClass(BatchSynergyListActivity.this, SynergDetailActivity.class);
                    BatchSynergyListActivity.this.startActivity(intent);
                }
            }
        });
        mAdapter.setOnCheckListener(new BatchSynergyListAdapter.onCheckListener() {
            @Override
            public void onChecked(SynergListBean synergListBean) {
                // Toggles every row with the tapped id that is not in exception state "1". Below
                // the cap the row flips. At the cap (for example 20 of 20 selected), tapping an
                // unchecked row shows the tip and leaves it unchecked, while tapping a checked row
                // unchecks it.
                for (SynergListBean bean : currentList
                        ) {
                    if (bean.getId().equals(synergListBean.getId())
                            && !"1".equals(bean.getException_state())) {
                        if (canChoose()) {
                            if (!bean.isChecked()
                                    && needTodeal.size() >= maxCount) {
                                showTips();
                            }
                            bean.setChecked(!bean.isChecked());
                        } else {
                            if (!bean.isChecked()
                                    && needTodeal.size() >= maxCount) {
                                showTips();
                            }
                            bean.setChecked(false);
                        }
                    }
                }

                // Redraws, then rebuilds needTodeal so the count label and the select-all box
                // follow the change.
                mAdapter.updateData(currentList);
                getNeedToDealList();
            }
        });
    }

    private void showTips() {
        MgToastUtil.showText("最多可选" + maxCount + "条！");
    }

    private boolean canChoose() {
        return needTodeal.size() < maxCount;
    }

    private void refreshTabLayout(BatchSynergyListBean.DataBean.BatchListBean.ApprovalCountBean mModel) {
        // A null count model leaves the tab bar as it was.
        if (mModel == null) {
            return;
        }
        try {
            List<ColorBean> beans = new ArrayList<>();
            if (mModel != null) {
                ColorBean entity1 = new ColorBean();
                entity1.setColor(mModel.getBatch_deal_color());
                // A count that is not a number throws NumberFormatException, which the catch below
                // swallows, so the tab bar keeps its previous items.
                entity1.setCount(Integer.parseInt(mModel.getBatch_deal_count()));
                entity1.setName(mModel.getBatch_deal_title());
                beans.add(entity1);

                ColorBean entity2 = new ColorBean();
                entity2.setColor(mModel.getBach_eas_color());
                entity2.setCount(Integer.parseInt(mModel.getBach_eas_count()));
                entity2.setName(mModel.getBach_eas_title());
                beans.add(entity2);
            }
            if (beans != null && beans.size() > 0) {
                horizontal_navigation.setChannelSplit(true);
                // 选中的标签：0 为批量处理，1 为另一类
                horizontal_navigation.setItems((ArrayList<ColorBean>) beans, isChooseMode ? 0 : 1, 2);
                horizontal_navigation.setVisibility(View.VISIBLE);
            } else {
                horizontal_navigation.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据
     */
    private void getData(boolean showDialog) {
        // The page number is sent as a string. bindUntilEvent ends the subscription when the
        // activity is destroyed, and showDialog only controls the progress dialog.
        HttpObserver.getInstance().getBatchSynergyList(this, type, currentPage + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BatchSynergyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (showDialog) {
                            showProgress();
                        }
                    }

                    @Override
                    public void onNext(BatchSynergyListBean mSynergybean) {
                        try {

                            // The response counts as data when at least one of the two lists is
                            // present; the list used is then the one for the active tab.
                            if (mSynergybean != null && mSynergybean.getData() != null && (mSynergybean.getData().getBatch_deal_list() != null || mSynergybean.getData().getBach_eas_list() != null)) {
                                BatchSynergyListBean.DataBean.BatchListBean.ApprovalCountBean mModel = null;
                                List<SynergListBean> dataList = null;
                                if (isChooseMode) {
                                    dataList = mSynergybean.getData().getBatch_deal_list().getList();
                                    mModel = mSynergybean.getData().getBatch_deal_list().getApproval_count();
                                } else {
                                    dataList = mSynergybean.getData().getBach_eas_list().getList();
                                    mModel = mSynergybean.getData().getBach_eas_list().getApproval_count();
                                }
                                // The adapter mode follows the tab, so check boxes match
                                // isChooseMode.
                                mAdapter.setMode(isChooseMode);

                                // A refresh replaces the list's contents with the page's list,
                                // which may be null. A load more appends to it.
                                if (isRefresh) {
                                    currentList.clear();
                                }
                                if (dataList != null) {
                                    currentList.addAll(dataList);
                                }
                                // The tab labels and counts are rebuilt from the active list's
                                // approval count on every successful response.
                                refreshTabLayout(mModel);
                                if (currentList == null || currentList.size() == 0) {
                                    // An empty refresh always shows the no-data view. After an
                                    // empty load-more, the adapter's current item count decides
                                    // which view is shown.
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
                                    // Nothing is loaded, so the action bar with select-all and
                                    // agree is hidden.
                                    rl_op.setVisibility(View.GONE);
                                    if (currentList != null) {
                                        mAdapter.updateData(currentList);
                                    }
                                } else {
                                    // The action bar is shown only in the batch tab, which is the
                                    // only tab where rows can be selected.
                                    if (isChooseMode) {
                                        rl_op.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_op.setVisibility(View.GONE);
                                    }
                                    Llnodata.setVisibility(View.GONE);
                                    mRvSynergy.setVisibility(View.VISIBLE);
                                    mAdapter.updateData(currentList);
                                }

                            } else {
                                // No usable data: the empty view is shown, and the adapter is
                                // redrawn with whatever currentList still holds.
                                Llnodata.setVisibility(View.VISIBLE);
                                mRvSynergy.setVisibility(View.GONE);
                                rl_op.setVisibility(View.GONE);
                                if (currentList != null) {
                                    mAdapter.updateData(currentList);
                                }
                            }
                            if (isChooseMode) {
                                // Re-applies earlier selections to the rows just loaded and
                                // refreshes the count label.
                                getNeedToDealList();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoing the increment means the next load-more requests the same page
                        // again; for example, a failed page 2 resets currentPage to 1, and the
                        // next load-more asks for 2.
                        if (!isRefresh) {
                            currentPage--;
                        }
                        dismissProgress();
                        stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // Both end paths close the gesture and the dialog, so the spinner never
                        // stays up after the request ends.
                        stopRefresh();
                        dismissProgress();
                    }
                });
    }

    /*
    全选
     */
    private void setAllChoosed() {
        // Every eligible row is first unchecked, then checked again up to the cap.
        if (currentList == null) {
            return;
        }

        for (SynergListBean itemsBean : currentList) {
            if (!"1".equals(itemsBean.getException_state())) {
                itemsBean.setChecked(false);
            }
        }
        // At or under the cap, all rows not in exception state "1" are checked.
        if (currentList.size() <= maxCount) {
            for (SynergListBean itemsBean : currentList) {
                if (!"1".equals(itemsBean.getException_state())) {
                    itemsBean.setChecked(true);
                }

            }
        } else {
            // Over the cap, only the first maxCount rows are candidates. With 25 rows and a cap of
            // 20, rows 0 to 19 are checked, minus any in state "1", and the tip is shown.
            List<SynergListBean> selectList = currentList.subList(0, maxCount);
            for (SynergListBean itemsBean : selectList) {
                if (!"1".equals(itemsBean.getException_state())) {
                    itemsBean.setChecked(true);
                }

            }
            showTips();
        }


        // Recomputes needTodeal and the label before redrawing.
        getNeedToDealList();
        mAdapter.updateData(currentList);
    }


    /*
  全部清空
   */
    private void setAllNotChoosed() {
        // Rows in exception state "1" are left as they are.
        for (SynergListBean itemsBean : currentList) {
            if (!"1".equals(itemsBean.getException_state())) {
                itemsBean.setChecked(false);
            }

        }
        mAdapter.updateData(currentList);
        getNeedToDealList();
    }

    /*
        计算已选多少条
     */
    private void getNeedToDealList() {
        // Copies each entry's checked flag in needTodeal onto the rows in currentList with the
        // same id, so a selection made before a reload carries over to the reloaded row.
        addChoosedItem();
        // needTodeal is rebuilt from scratch, so it never holds duplicates of the same row object.
        needTodeal.clear();
        for (SynergListBean itemsBean : currentList) {
            if (itemsBean.isChecked()
                    && needTodeal != null
                    && !"1".equals(itemsBean.getException_state())) {
                needTodeal.add(itemsBean);
            }
        }
        // The select-all box is checked only when every row in currentList is selected. Rows in
        // state "1" are never added to needTodeal, so one such row keeps the box unchecked.
        if (currentList.size() == needTodeal.size()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        tv_num.setText("已选" + needTodeal.size() + "条");
    }

    /*
        添加已经选中的条目
     */
    private void addChoosedItem() {
        for (SynergListBean itemsBean : currentList) {
            for (SynergListBean itemsBean1 : needTodeal) {
                if (itemsBean1.getId().equals(itemsBean.getId())) {
                    itemsBean.setChecked(itemsBean1.isChecked());
                }
            }


        }
    }

    private void stopRefresh() {
        // isRefresh tells which gesture started the request, so only that gesture is finished.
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

    /*
        同意
     */
    private void agree() {
        // needTodeal is recomputed first so the run uses the current selection. An empty selection
        // only shows a toast.
        getNeedToDealList();
        if (needTodeal == null || needTodeal.size() == 0) {
            MgToastUtil.showText("请选择至少一个审批");
            return;
        }
        // The cap for the run is the number of rows selected when it starts, and the progress
        // dialog is shown only for the first request.
        send(needTodeal.size(), true);

    }

    /**
     * Counts dealSynergy requests started in the current run. It is reset to 0 when the run ends,
     * so the next agree starts from zero.
     */
    private int count;  // 请求处理回调的次数

    /*
     发送
     @param requestMaxCount 需要请求处理数量的最大值
     */
    private void send(int requestMaxCount, boolean showDialog) {
        //递归请求完成需要处理的审批
        if (needTodeal == null || needTodeal.size() == 0) {
            // The queue is empty: select-all is cleared and page 1 is reloaded without a dialog.
            checkBox.setChecked(false);
            isRefresh = true;
            currentPage = 1;
            getData(false);
            dismissProgress();
            count = 0;
            return;
        }
        //请求处理是否已经达到了需要请求数量的次数
        if (count >= requestMaxCount) {
            // The request cap ends the run even if rows remain. For example, with 3 selected, the
            // calls take A, B and C with count 1, 2 and 3; if a null response left C queued, the
            // fourth call stops here.
            checkBox.setChecked(false);
            isRefresh = true;
            currentPage = 1;
            getData(false);
            dismissProgress();
            count = 0;
            return;
        }
        count++;

        // The run always handles the row at the front of needTodeal.
        String approvalId = needTodeal.get(0).getId();
        String type = needTodeal.get(0).getA_type();

        HttpObserver.getInstance().dealSynergy(this, approvalId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Recursive calls pass false, so only the first request of a run shows the
                        // dialog.
                        if (showDialog) {
                            showProgress();
                        }

                    }

                    @Override
                    public void onNext(BaseResponseBean mSynergybean) {
                        // A non-null response removes every queued entry with this id. A null
                        // response leaves the row queued, so it is sent again until the count cap
                        // stops the run.
                        if (mSynergybean != null) {
                            Iterator<SynergListBean> mainIt = needTodeal.iterator();
                            while (mainIt.hasNext()) {
                                SynergListBean itemsBean = mainIt.next();
                                if (itemsBean.getId().equals(approvalId)) {
                                    mainIt.remove();
                                }
                            }
                        }
                        // Each response starts the next request, so approvals go out one at a
                        // time, in order.
                        send(requestMaxCount, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refused item is marked and taken out, so the batch goes on with the next.
                        changeStatus(approvalId);
                        needTodeal.remove(0);
                        send(requestMaxCount, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /*
   改变数据的状态
   @param targetId 需要改变状态的item项id
     */
    private void changeStatus(String targetId) {
        // A blank id or an empty list leaves all state unchanged.
        if (TextUtils.isEmpty(targetId)
                || needTodeal == null
                || needTodeal.size() == 0
                || currentList == null
                || currentList.size() == 0) {
            return;
        }

        // The mark is set in both lists because needTodeal and currentList may hold different
        // objects for the same id.
        for (SynergListBean itemsBean : needTodeal) {
            if (targetId.equals(itemsBean.getId())) {
                itemsBean.setException_state("1");
            }
        }
        for (SynergListBean itemsBean : currentList) {
            if (targetId.equals(itemsBean.getId())) {
                itemsBean.setException_state("1");
            }

        }
        mAdapter.updateData(currentList);

    }

    /*
      删除数据
      @param targetId 需要删除的item项id
        */
    private void deleteList(String targetId) {
        // Removes every row with the given id from currentList and redraws. A blank id or an empty
        // list does nothing.
        if (TextUtils.isEmpty(targetId)
                || currentList == null
                || currentList.size() == 0) {
            return;
        }
        Iterator<SynergListBean> mainIt = currentList.iterator();
        while (mainIt.hasNext()) {
            SynergListBean itemsBean = mainIt.next();
            if (itemsBean.getId().equals(targetId)) {
                mainIt.remove();
            }
        }
        mAdapter.updateData(currentList);

    }

    /*
       点击事件：返回、全选、同意
     */
    @OnClick({R.id.toolbar_lefttitle, R.id.ll_choose, R.id.checkBox, R.id.bt_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // By the time this handler runs, the check box has already toggled itself, so its new
            // state picks select-all or clear.
            case R.id.checkBox:
                if (checkBox.isChecked()) {
                    setAllChoosed();
                } else {
                    setAllNotChoosed();
                }
                break;
            case R.id.ll_choose:
                // A tap on the surrounding row does not toggle the box, so it is flipped here
                // before the same branch runs.
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    setAllChoosed();
                } else {
                    setAllNotChoosed();
                }
                break;
            case R.id.bt_agree:
                agree();
                break;
            case R.id.toolbar_lefttitle:
                finish();
                break;
        }
    }

    /*
        切换
     */
    @Override
    public void select(int index) {
        // A tab switch always reloads page 1 as a refresh, so the response replaces the other
        // tab's rows.
        currentPage = 1;
        isRefresh = true;
        // Index 0 is the batch tab with selection and the action bar; any other index shows
        // "bach_eas" read-only.
        if (index == 0) {
            type = "batch_deal";
            isChooseMode = true;
            rl_op.setVisibility(View.VISIBLE);
        } else {
            isChooseMode = false;
            type = "bach_eas";
            rl_op.setVisibility(View.GONE);
        }
        getData(true);
    }
}

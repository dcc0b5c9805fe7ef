/*
 * Lists actors, contracts, projects or counterparts in a dialog, fetched page by page from the
 * endpoint that type selects, and either opens an item's detail screen or lets the user tick items
 * and hand them back. A modelType of 1 selects choose mode: paging gestures are off, the submit
 * button replaces search, the request carries state "all" and taps on a row do nothing. Other
 * values browse with pull-to-refresh and load-more. getList needs url set in initView and mAdapter
 * created in init. currentList is shared by the network callback, the adapter's check callback and
 * getCheckedData.
 */
package com.rallerel.oa.ui.module.agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseDialog;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.Constants;
import com.rallerel.oa.other.SearchDialog;
import com.rallerel.oa.ui.module.agreement.adapter.AgreementRelevanceListAdapter;
import com.rallerel.oa.ui.module.agreement.bean.CounterpartBean;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.module.synergy.bean.ApprovalListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgreementChooseListDialog extends BaseDialog {

    /**
     * Items loaded so far across pages. A refresh response replaces it, a load-more response
     * appends to it, and tick toggles change the checked flags of its items in place.
     */
    private List<CounterpartBean.DataBean.ListBean> currentList = new ArrayList<>();
    /**
     * One-based page number sent with each request; load-more bumps it before asking, and onError
     * takes it back on failure.
     */
    private int currentPage = 1;
    /**
     * True while the latest request is a refresh; it decides whether results replace or append and
     * which animation stopRefresh ends.
     */
    private boolean isRefresh = true;
    /**
     * Never reassigned here, so updateData always receives 0.
     */
    private int mTabPosition = 0;
    /**
     * Endpoint path picked by type in initView; it stays empty if type matches none of the four
     * constants.
     */
    private String url = "";
    private int modelType;
    private int type;
    /**
     * Passed through to the list request; it is null when the three-argument constructor is used.
     */
    private String lid;
    /**
     * Set only when modelType is 1; otherwise it stays false, and ticks toggle each item
     * independently.
     */
    private boolean singleChoose;//是否单选
    private OnClickSubmit onClickSubmit;


    public AgreementChooseListDialog(@NonNull final Context mContext, int type, int modelType) {
        super(mContext, R.style.MyDialog02);
        this.mContext = mContext;
        this.modelType = modelType;
        this.type = type;
    }

    public AgreementChooseListDialog(@NonNull final Context mContext, int type, int modelType,String lid) {
        super(mContext, R.style.MyDialog02);
        this.mContext = mContext;
        this.modelType = modelType;
        this.type = type;
        this.lid = lid;
    }

    public void setOnClickSubmit(OnClickSubmit onClickSubmit) {
        this.onClickSubmit = onClickSubmit;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_agreement_relevance_layout;
    }

    @Override
    protected void initView() {
        // Each known type sets both the toolbar title and the endpoint path.
        if (type == Constants.AGREEMENTACTOR) {
            title.setText("艺人管理列表");
            url = "/api/Approval/getRelationActorList";
        } else if (type == Constants.AGREEMENTCONTENT) {
            title.setText("合同列表");
            url = "/api/Approval/getRelationContractList";

        } else if (type == Constants.AGREEMENTPROJECT) {
            title.setText("项目列表");
            url = "/api/Approval/getRelationItemList";

        } else if (type == Constants.AGREEMENTRELEVANCECONTENT) {
            title.setText("相对方管理列表");
            url = "/api/Approval/getRelationCounterList";
        }

        // In choose mode, actor lists allow several ticks and every other type allows exactly one.
        if (modelType == 1) {
            if (type == Constants.AGREEMENTACTOR) {
                singleChoose = false;
            } else {
                singleChoose = true;
            }
        }

        // Choose mode shows one page with neither pull-to-refresh nor load-more and offers bt_deal
        // instead of search; browse mode turns both gestures on.
        if (modelType == 1) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
            bt_deal.setVisibility(View.VISIBLE);
            mToolbarRight02Title.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
            bt_deal.setVisibility(View.GONE);
            mToolbarRight02Title.setVisibility(View.VISIBLE);
        }

        // Loads page one with the progress indicator shown.
        getList(true);

    }

    @Override
    protected void init() {
        bt_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back every ticked item, or an empty list if none is ticked, then closes
                // the dialog.
                List<ApprovalListBean> listBeans = getCheckedData();
                onClickSubmit.summit(listBeans);
                AgreementChooseListDialog.this.dismiss();
            }
        });

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRvSynergy.setLayoutManager(layoutManager);
        //创建Adapter
        mAdapter = new AgreementRelevanceListAdapter(mContext, new ArrayList<>());
        // Tells the adapter whether the dialog is in choose mode.
        mAdapter.setMode(modelType == 1);
        mRvSynergy.setAdapter(mAdapter);

        mAdapter.setmOnCheckListener(new AgreementRelevanceListAdapter.onCheckListener() {
            @Override
            public void onChecked(CounterpartBean.DataBean.ListBean dataBean) {
                changeCheckData(dataBean);
                // The whole list is redrawn because, with single choice, one tick can clear any
                // other row.
                mAdapter.notifyDataSetChanged();
            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout mRefreshLayout) {
                // A refresh restarts at page one, and isRefresh makes the response replace the
                // list.
                isRefresh = true;
                currentPage = 1;
                getList(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout mRefreshLayout) {
                // The page is bumped before the request; onError steps it back so the next attempt
                // asks for the same page.
                isRefresh = false;
                currentPage++;
                getList(false);
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale));
        //条目的点击监听
        mAdapter.setItemClikListener(new AgreementRelevanceListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                // Detail opens only in browse mode and only when data is loaded; the item id and
                // the list type travel in the bundle.
                if (currentList == null || currentList.size() == 0 || modelType == 1) {
                    return;
                }
                mBundle.putString("id", currentList.get(position).getId());
                mBundle.putInt(Constants.CONTENTTYPE, type);
                mIntent.putExtras(mBundle);
                mIntent.setClass(mContext, SynergDetailActivity.class);
                mContext.startActivity(mIntent);
            }
        });
    }

    @OnClick({R.id.toolbar_lefttitle, R.id.toolbar_right02_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_lefttitle:
                AgreementChooseListDialog.this.dismiss();
                break;
            case R.id.toolbar_right02_title:
                //搜索
                SearchDialog searchDialog = new SearchDialog(mContext, 4);
                searchDialog.show();
                break;
        }
    }

    /**
     * 修改多选
     */
    private void changeCheckData(CounterpartBean.DataBean.ListBean data) {
        // Single choice sets the matching id to "1" and every other item to "0", so tapping an
        // already ticked item keeps it ticked. Multiple choice flips only the matching item, e.g.
        // "1" becomes "0". Ids are compared ignoring case.
        if (singleChoose) {
            //单选
            for (CounterpartBean.DataBean.ListBean listBean : currentList) {
                if (listBean.getId().equalsIgnoreCase(data.getId())) {
                    listBean.setChecked("1");
                } else {
                    listBean.setChecked("0");
                }
            }
        } else {
            //复选
            for (CounterpartBean.DataBean.ListBean listBean : currentList) {
                if (listBean.getId().equalsIgnoreCase(data.getId())) {
                    if ("1".equals(listBean.getChecked())) {
                        listBean.setChecked("0");
                    } else {
                        listBean.setChecked("1");
                    }
                }
            }
        }
    }

    /**
     * 获取多选数据
     */
    private List<ApprovalListBean> getCheckedData() {
        // Keeps list order and copies only the title and id of items whose checked flag is "1".
        List<ApprovalListBean> list = new ArrayList<>();
        for (int i = 0; i <= currentList.size() - 1; i++) {
            if ("1".equals(currentList.get(i).getChecked())) {
                ApprovalListBean bean = new ApprovalListBean();
                bean.setApproval_title(currentList.get(i).getTitle());
                bean.setId(currentList.get(i).getId());
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 获取列表数据
     */
    private void getList(boolean showDialog) {
        // Choose mode sends state "all"; browse mode sends an empty state.
        String state = "";
        if (modelType == 1) {
            state = "all";
        }

        // The request runs on the io scheduler, and results come back on the main thread, where
        // the views are updated.
        HttpObserver.getInstance().getList(mContext, currentPage + "", "", "", "", state, url,lid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CounterpartBean>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        // Pull and load-more gestures pass false, so only the layout's own
                        // animation shows for them.
                        if (showDialog)
                            showProgress();
                    }

                    @Override
                    public void onNext(CounterpartBean bean) {
                        if (bean != null) {
                            // A refresh clears the list first. If the page then carries no list, a
                            // refresh leaves it empty and a load-more leaves it unchanged.
                            if (isRefresh)
                                currentList.clear();
                            if (bean != null) {
                                CounterpartBean.DataBean responseData = bean.getData();
                                if (responseData != null && responseData.getList() != null) {
                                    List<CounterpartBean.DataBean.ListBean> currentPageList = responseData.getList();
                                    if (isRefresh) {
                                        // A refresh keeps the response's own list object, so later
                                        // tick toggles change that list.
                                        currentList = currentPageList;
                                    } else {
                                        currentList.addAll(currentPageList);
                                    }
                                }
                            }

                            //判断是有没有数据,显示对应的空布局和正常布局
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
                                if (currentList != null)
                                    mAdapter.updateData(currentList, mTabPosition);
                            } else {
                                Llnodata.setVisibility(View.GONE);
                                mRvSynergy.setVisibility(View.VISIBLE);
                                mAdapter.updateData(currentList, mTabPosition);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a load-more gives back its page; both failure and success end
                        // the progress dialog and the running animation.
                        if (!isRefresh)
                            currentPage--;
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
     * 停止刷新动画
     */
    private void stopRefresh() {
        //停止动画
        if (isRefresh) {
            if (mRefreshLayout != null)
                mRefreshLayout.finishRefresh(true);
        } else {
            if (mRefreshLayout != null)
                mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    protected boolean isMatchHeight() {
        return true;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_synergy)
    RecyclerView mRvSynergy;
    @BindView(R.id.rl_nodata)
    RelativeLayout Llnodata;
    @BindView(R.id.toolbar_right02_title)
    TextView mToolbarRight02Title;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.bt_deal)
    Button bt_deal;

    private AgreementRelevanceListAdapter mAdapter;

    private Context mContext;

    /**
     * Receives the ticked items as ApprovalListBean objects that carry only a title and an id.
     */
    public interface OnClickSubmit {
        void summit(List<ApprovalListBean> checkedData);
    }
}

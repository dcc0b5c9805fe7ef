/*
 * Loads the user's messages page by page from HttpObserver into MessageListAdapter. Pulling down
 * restarts at page 0 and pulling up appends the next page. mMessageListBeanList is the one list
 * the adapter shows, and the tap and long-press handlers index it by position, so it must stay in
 * step with the adapter. Tapping a row opens a screen chosen by its numeric message type.
 * Long-pressing a row, or tapping the right-hand icon, opens a confirmation popup whose confirm
 * button sends a delete request, while one shared CusProgress dialog covers requests and
 * UniAppDownLoadEvent events.
 */
package com.rallerel.oa.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.base.LazyFragment;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.eventbean.UniAppDownLoadEvent;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;
import com.rallerel.oa.ui.module.announcement.MessageListAdapter;
import com.rallerel.oa.ui.module.announcement.MessageListEntity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.teamwork.workorder.WorkOrderDetailActivity;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.ui.workbench.AppModelProcess;
import com.oa.base.CusProgress;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户消息
 */
public class UserMessageFragment extends LazyFragment {
    /**
     * The delete popup drops down from this view, and its content is inflated against it to get
     * layout params.
     */
    @BindView(R.id.anchor)
    LinearLayout anchor;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_me)
    RelativeLayout mToolbarMe;
    @BindView(R.id.tv_llh_ivtv_title)
    TextView mTvLlhIvtvTitle;
    /**
     * Tapping this icon asks to delete all messages, as wired in initViews.
     */
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.llh_ivtv_layout)
    LinearLayout mLlhIvtvLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Shown in place of mRefreshLayout when a refresh returns no messages.
     */
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;
    private MessageListAdapter mAdapter;
    private CusProgress mProgress;
    /**
     * Built on the first showDialog call and reused for every later confirmation, together with
     * mSortView.
     */
    private PopupWindow mSortPopupWindow;
    private FrameLayout mSortView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors from unregistering are caught and printed so that destruction still
            // completes.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marked sticky, so the most recently posted UniAppDownLoadEvent can be delivered when
     * subscribing, not only later ones. It runs on the main thread because it shows or hides the
     * progress dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onMessageEvent(UniAppDownLoadEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.isShowDialog()) {
                showProgress();
            } else {
                dismissProgress();
            }
        }
    }

    // 删除确认弹窗
    private void showDialog(String content, final String url, final Map param) {
        String account = SPUtils.getInstance().getString("loginaccount", "");

        // The popup content is inflated only once. Tapping its blank area dismisses the popup just
        // like the cancel button.
        if (mSortView == null) {
            mSortView = (FrameLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.ppwindow_centerdialog_layout, anchor, false);
            mSortView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSortPopupWindow.dismiss();
                }
            });
            mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        // Shown full screen below the anchor with no offset.
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        // The button listeners are set again on every call, so confirm always uses this call's url
        // and param rather than those captured by an earlier dialog.
        TextView ensureTv = mSortView.findViewById(R.id.tv_ensure);
        TextView cancelTv = mSortView.findViewById(R.id.tv_cancel);
        TextView title = mSortView.findViewById(R.id.tv_title);
        title.setText(content);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        ensureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessage(url, param);
            }
        });
    }


    private void deleteMessage(String url, Map param) {
        // Runs the delete on the IO scheduler and handles results on the main thread. The
        // subscription is disposed when the fragment reaches DESTROY.
        HttpObserver.getInstance().deletaMessageObserver(getActivity(), url, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean responseBeans) {
                        // Any non-null response counts as success. After the toast, the fragment's
                        // onResume is invoked directly.
                        if (responseBeans != null) {
                            MgToastUtil.showText("删除成功");
                            onResume();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        // Both the error and completion paths close the popup and the progress
                        // dialog, so the popup goes away whichever way the request ends.
                        mSortPopupWindow.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mSortPopupWindow.dismiss();
                        dismissProgress();
                    }
                });
    }

    /**
     * Holds every row loaded so far, across pages. The same object is passed to the adapter on
     * each update.
     */
    private List<MessageListEntity.MessageListBean> mMessageListBeanList = new ArrayList<>();
    private boolean mIsVisibleToUser = false;


    @Override
    protected void onPageLoad() {
        loadData();
    }

    Unbinder unbinder;

    @Override
    protected void initView() {
        initViews();
    }

    /**
     * 消息列表当前页码
     */
    private int currentPage = 0;

    /**
     * Requests one page of messages: true resets the page to 0 and replaces the list, false moves
     * to the next page and appends. The page number is sent as a decimal string. For example,
     * after pages 0 and 1, a load-more asks for page 2; if that fails, onError steps currentPage
     * back to 1, so the next load-more asks for page 2 again.
     */
    public void getData(final boolean isRefresh) {
        //刷新清空当前页数
        if (isRefresh) {
            currentPage = 0;
        } else {
            currentPage++;
        }
        HttpObserver.getInstance().messageListEntityObservable(getActivity(), currentPage + "", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MessageListEntity>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<MessageListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(MessageListEntity messageListEntity) {
                        if (messageListEntity != null) {
                            List<MessageListEntity.MessageListBean> messageListBeans = messageListEntity.getData();
                            // A refresh clears before adding, so old rows are not mixed with page
                            // 0. A load-more adds after the rows already shown.
                            if (isRefresh) {
                                mMessageListBeanList.clear();
                                mMessageListBeanList.addAll(messageListBeans);
                                mAdapter.updateData(mMessageListBeanList);
                            } else {
                                mMessageListBeanList.addAll(messageListBeans);
                                mAdapter.updateData(mMessageListBeanList);
                            }
                            //当页面数据为空时显示暂无数据
                            if (isRefresh&&mMessageListBeanList.size() == 0) {
                                if (mRlNodata != null) {
                                    mRlNodata.setVisibility(View.VISIBLE);
                                }
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (mRlNodata != null) {
                                    mRlNodata.setVisibility(View.GONE);
                                }
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more rolls back the page counter; a failed refresh
                        // stays at page 0.
                        if (!isRefresh) {
                            currentPage--;
                        }
                        dismissProgress();
                        stopRefresh(isRefresh);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                        stopRefresh(isRefresh);
                    }
                });
    }


    protected void initViews() {
        // The progress dialog is created here, so showProgress and dismissProgress do nothing
        // until initViews has run.
        mProgress = new CusProgress(getContext());
        //布局管理器
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(manager);
        //适配器
        mAdapter = new MessageListAdapter(getContext(), new ArrayList<MessageListEntity.MessageListBean>());
        mRecyclerview.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        //点击事件
        mAdapter.setItemClikListener(new MessageListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                try {
                    // The adapter position indexes mMessageListBeanList directly, and message_type
                    // is parsed as an integer to pick the target screen.
                    MessageListEntity.MessageListBean bean = mMessageListBeanList.get(position);
                    // Type 3 and any type without a case start no activity. A non-numeric type or
                    // an out-of-range position throws into the empty catch below, so the tap does
                    // nothing.
                    switch (Integer.valueOf(bean.getMessage_type())) {
                        case 1://通知公告
                            bundle.putString("id", bean.getId() + "");
                            intent.putExtra("frompush", "0");//来自用户消息
                            intent.putExtras(bundle);
                            intent.setClass(getContext(), AnnouncementDetailActiviy.class);
                            getContext().startActivity(intent);
                            break;
                        case 2://协同消息
                            bundle.putString("id", bean.getId());
                            bundle.putString("a_type", bean.getA_type());
                            bundle.putString("nid", bean.getNid());
                            bundle.putString("frompush", "0");//来自用户消息
                            intent.putExtras(bundle);
                            intent.setClass(getContext(), SynergDetailActivity.class);
                            getContext().startActivity(intent);
                            break;
                        case 3://活动消息
                            intent.putExtras(bundle);
                            break;
                        case 5://第三方活动
                            bundle.putString("url", bean.getUrl());
                            intent.putExtras(bundle);
                            intent.setClass(getContext(), ThirdWebViewActivity.class);
                            getContext().startActivity(intent);
                            break;
                        case 6://工单
                            bundle.putString("frompush", "0");//来自用户消息
                            bundle.putString("id", bean.getId());
                            intent.putExtras(bundle);
                            intent.setClass(getContext(), WorkOrderDetailActivity.class);
                            getContext().startActivity(intent);
                          break;
                        case 9://uniapp活动
                            // uni-app messages open through AppModelProcess with the bean's app
                            // id, package URL and redirect path, and the context is passed inside
                            // a WeakReference.
                            AppModelProcess.gotoUniapp(bean.getUniapp_id(), bean.getUniapp_wgt_url(), "", "",
                                    bean.getUniapp_redirectPath(), new WeakReference<Context>(UserMessageFragment.this.getContext()));
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
        //长按删除
        mAdapter.setItemLongClikListener(new MessageListAdapter.OnItemLongClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                // Builds a delete request for the pressed row's id. The request is sent only after
                // the user confirms in the popup.
                Map param = new HashMap();
                String id = mMessageListBeanList.get(position).getId();
                param.put("id", id);
                showDialog("确定要删除此条消息吗", "/api/message/delMessageById", param);
            }
        });
        //删除全部
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete-all sends an empty parameter map to its own endpoint.
                showDialog("确定要删除所有消息吗", "/api/message/delUserAllMessage", new HashMap());
            }
        });

    }


    /**
     * Reached through onPageLoad, so the first load is a refresh of page 0.
     */
    protected void loadData() {
        getData(true);
    }

    /**
     * Both progress methods allow a missing dialog and check isShowing first, so overlapping
     * requests and events never show or dismiss it twice.
     */
    @Override
    public void showProgress() {
        if (mProgress != null) {
            if (!mProgress.isShowing()) {
                mProgress.show();
            }
        }
    }

    @Override
    public void dismissProgress() {
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }
    }

    @OnClick({R.id.allApps})
    public void onViewClicked(View view) {
    }

    /**
     * Closes whichever indicator the request started: the header for a refresh, the footer for a
     * load-more. Each is reported as successful, even after an error.
     */
    private void stopRefresh(boolean isRefresh) {
        if (isRefresh) {
            if (mRefreshLayout != null)
                mRefreshLayout.finishRefresh(true);
        } else {
            if (mRefreshLayout != null)
                mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * This layout must contain every id that UserMessageFragment_ViewBinding looks up, because all
     * of those lookups are required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.workbench_layout;
    }

}

/*
 * Shows a paged, pull-to-refresh list of messages of one type and opens a target screen for each
 * tapped message, chosen by that message's type. initView wires up the list, the refresh and
 * load-more gestures and the item listeners, then calls loadData, which fetches page 0 through
 * getData. getData and deleteMessage run their requests on the IO scheduler, deliver results on
 * the main thread, and stop delivering once the activity is destroyed. mMessageListBeanList is the
 * list that tap and long-press positions index into; each response rewrites or extends it before
 * passing it to the adapter. A long press opens a confirm popup, and its confirm button deletes
 * the message and then reloads from page 0.
 */
package com.rallerel.oa.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallerel.oa.R;
import com.rallerel.oa.base.BaseActivity;
import com.rallerel.oa.common.LayoutManager.WrapContentLinearLayoutManager;
import com.rallerel.oa.http.HttpObserver;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;
import com.rallerel.oa.ui.module.announcement.MessageListAdapter;
import com.rallerel.oa.ui.module.announcement.MessageListEntity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.rallerel.oa.ui.teamwork.workorder.WorkOrderDetailActivity;
import com.rallerel.oa.ui.teamwork.workorder.bean.BaseResponseBean;
import com.rallerel.oa.ui.workbench.AppModelProcess;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageTypeActivity extends BaseActivity {
    @BindView(R.id.rv_synergy)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MessageListAdapter mAdapter;
    @BindView(R.id.anchor)
    LinearLayout anchor;
    /**
     * The popup and its content view are created on the first call to showDialog and reused for
     * every later deletion prompt.
     */
    private PopupWindow mSortPopupWindow;
    private FrameLayout mSortView;

    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;
    /**
     * Message type sent with every list request; initView replaces this default with the launching
     * intent's "type" extra.
     */
    private String mType = "0";
    /**
     * Zero-based page index of the latest list request; only getData moves it, including its
     * rollback after a failed load-more.
     */
    private int currentPage = 0;
    private boolean isRefresh = true;
    /**
     * Backing list for the adapter and for click positions; a refresh replaces its contents and a
     * load-more appends to them.
     */
    private List<MessageListEntity.MessageListBean> mMessageListBeanList = new ArrayList<>();

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected String setTitle() {
        return "消息";
    }


    @Override
    protected void initView() {
        // The type is read before loadData runs, so the very first request already carries the
        // caller's type.
        mType = getIntent().getStringExtra("type");
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter starts empty; rows appear only after getData hands it mMessageListBeanList.
        mAdapter = new MessageListAdapter(this, new ArrayList<>());
        mRecyclerview.setAdapter(mAdapter);
        // Pull-down starts a refresh, which reloads page 0.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        // Pull-up fetches the page after currentPage and appends it.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // The tap handler picks a target screen from the numeric message_type. For example, type 6
        // opens the work-order detail with the message id and frompush "0". Types with no case
        // here, such as 4, 7 or 8, do nothing.
        mAdapter.setItemClikListener(new MessageListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Any exception from the position lookup or the type parsing is caught here, for
                // example a message_type that Integer.valueOf cannot parse, and the tap then has
                // no effect.
                try {
                    MessageListEntity.MessageListBean messageListBean = mMessageListBeanList.get(position);
                    switch (Integer.valueOf(messageListBean.getMessage_type())) {
                        case 1:
                            // For type 1, the id goes into the bundle while frompush is put
                            // directly on the intent; both end up as extras of the same intent.
                            bundle.putString("id", messageListBean.getId() + "");
                            intent.putExtra("frompush", "0");
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, AnnouncementDetailActiviy.class);
                            startActivity(intent);
                            break;
                        case 2:
                            // Type 2 also passes a_type and nid, and here frompush travels inside
                            // the bundle.
                            bundle.putString("id", messageListBean.getId());
                            bundle.putString("a_type", messageListBean.getA_type());
                            bundle.putString("nid", messageListBean.getNid());
                            bundle.putString("frompush", "0");
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, SynergDetailActivity.class);
                            startActivity(intent);

                            break;
                        case 3:
                            intent.putExtras(bundle);

                            break;
                        case 5:
                            // Type 5 opens the message's url in the in-app web view.
                            bundle.putString("url", messageListBean.getUrl());
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, ThirdWebViewActivity.class);
                            startActivity(intent);
                            break;
                        case 6:
                            bundle.putString("frompush", "0");
                            bundle.putString("id", messageListBean.getId());
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, WorkOrderDetailActivity.class);
                            startActivity(intent);
                            break;
                        case 9:
                            //uniapp 跳转
                            AppModelProcess.gotoUniapp(messageListBean.getUniapp_id(), messageListBean.getUniapp_wgt_url(),
                                    "", "", messageListBean.getUniapp_redirectPath(), new WeakReference<Context>(mActivity));

                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
        // A long press asks the user to confirm deletion of the message at that position, and
        // sends its id to the delete endpoint.
        mAdapter.setItemLongClikListener(new MessageListAdapter.OnItemLongClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Map<String, String> params = new HashMap<>();
                params.put("id", (mMessageListBeanList.get(position)).getId());
                showDialog("确定要删除此条消息吗", "/api/message/delMessageById", params);
            }
        });
        loadData();
    }

    /**
     * Shows a full-screen confirm popup below anchor with the given title. The cancel and confirm
     * listeners are set again on every call, so confirm always sends the url and params of the
     * latest prompt, not those of the first one.
     */
    private void showDialog(String title, String url, Map<String, String> params) {

        if (mSortView == null) {
            mSortView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.ppwindow_centerdialog_layout,
                    anchor, false);
            // Tapping the blank area around the dialog box closes the popup without deleting.
            View empty = mSortView.findViewById(R.id.view_blank);
            empty.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mSortPopupWindow.dismiss();
                }
            });
            //popupwindow 弹出条目
            mSortPopupWindow = new PopupWindow(mSortView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, true);
        }
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        // The buttons are looked up on every call, but they always come from the same inflated
        // mSortView.
        TextView tv_ensure = mSortView.findViewById(R.id.tv_ensure);
        TextView tv_cancel = mSortView.findViewById(R.id.tv_cancel);
        TextView tv_titl = mSortView.findViewById(R.id.tv_title);
        tv_titl.setText(title);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessage(url, params);
            }
        });
    }

    /**
     * Sends the delete request. A non-null response shows a success toast and reloads page 0
     * through loadData. The popup and progress indicator close when the request completes or
     * fails.
     */
    private void deleteMessage(String url, Map<String, String> params) {
        HttpObserver.getInstance().deletaMessageObserver(mActivity, url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseBean baseResponseBean) {
                        // A null response shows no toast and does not reload; the popup still
                        // closes in onComplete.
                        if (baseResponseBean != null) {
                            MgToastUtil.showText("删除成功");
                            loadData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        // On failure the popup closes with no message shown, and the list stays as
                        // it was.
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
     * isRefresh chooses between reloading page 0 and fetching the next page. The callbacks read
     * this parameter, not the field with the same name.
     */
    public void getData(final boolean isRefresh) {

        // Pages count from 0. A refresh asks for page 0 and each load-more bumps currentPage
        // first, e.g. a refresh then two load-mores request 0, 1, 2. A failed load-more rolls
        // currentPage back so the same page is requested again.
        if (isRefresh)
            currentPage = 0;
        else
            currentPage++;
        // The page goes out as a string together with mType; for example, the second load-more
        // after a refresh sends "2".
        HttpObserver.getInstance().messageListEntityObservable(mActivity, currentPage + "", mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MessageListEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<MessageListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showProgress();
                    }

                    @Override
                    public void onNext(MessageListEntity messageListEntity) {
                        // A null entity leaves the list and the views unchanged; the spinner still
                        // stops in onComplete.
                        if (messageListEntity != null) {
                            List<MessageListEntity.MessageListBean> data = messageListEntity.getData();
                            // A load-more appends the new rows, so 20 rows on screen plus a page
                            // of 10 gives 30. The adapter is given the same backing list each
                            // time.
                            if (!isRefresh) {
                                mMessageListBeanList.addAll(data);
                                mAdapter.updateData(mMessageListBeanList);
                            } else {
                                mMessageListBeanList.clear();
                                mMessageListBeanList.addAll(data);
                                mAdapter.updateData(mMessageListBeanList);
                            }
                            // The empty view replaces the list only after a refresh that returns
                            // no rows. An empty load-more page keeps the existing rows on screen.
                            if (isRefresh && mMessageListBeanList.size() == 0) {
                                // The null checks guard against the bound views having already
                                // been cleared when a late response arrives.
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
                        // On error, the progress indicator is dismissed and the animation matching
                        // the request kind is ended, just as on completion.
                        dismissProgress();
                        if (!isRefresh)
                            currentPage--;
                        stopRefresh(isRefresh);
                    }

                    @Override
                    public void onComplete() {
                        // Ends the header animation after a refresh, or the footer animation after
                        // a load-more.
                        dismissProgress();
                        stopRefresh(isRefresh);
                    }
                });
    }

    /**
     * Entry point for a full reload, used when the screen starts and after a successful deletion.
     */
    protected void loadData() {
        getData(true);
    }

    /**
     * Both callers, onComplete and onError, end the animation with the success flag set to true.
     */
    private void stopRefresh(boolean isRefresh) {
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
}

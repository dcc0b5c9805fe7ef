/*
 * Builds a workbench screen with shortcut tiles that open other screens, and a paged message list
 * fetched by POST with pull-to-refresh and load-more. getData drives the list: a refresh resets
 * currentPage to 0 and replaces the list, while a load-more increments it and appends. OkHttp
 * callbacks run off the main thread, so every view change is posted back through mHandler. A long
 * press on a message, or the right-hand icon, opens a reusable confirmation popup (showDialog)
 * whose confirm button posts a delete request and, on success, reloads through onResume. Views are
 * bound in onCreateView, and the adapter and listeners are set up in onStart, so onStart needs the
 * bound views. Automatic loads happen only while mIsVisibleToUser is true, either when the
 * visibility hint turns true or on resume.
 */
package com.rallerel.oa.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.workbench.WorkbenchAnnouncementListActivity;
import com.rallerel.oa.ui.module.clock.SignedClock;
import com.rallerel.oa.homepage.HomeActivity;
import com.rallerel.oa.ui.meetingroom.MeetingroomListActivity;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;
import com.rallerel.oa.ui.module.announcement.MessageListAdapter;
import com.rallerel.oa.ui.module.announcement.MessageListEntity;
import com.rallerel.oa.other.ThirdWebViewActivity;
import com.oa.base.CusProgress;
import com.rallerel.oa.utils.Util;
import com.rallerel.oa.utils.lib_mgson.MGson;
import com.rallerel.oa.http.network.OkHttpUtil;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.ResponseEntity;
import com.rallerel.oa.ui.module.synergy.SynergyDetail.SynergDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WorkbenchFragment extends Fragment {

    @BindView(R.id.toolbar_me) RelativeLayout mToolbarMe;
    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.ll_synergy) LinearLayout mLlSynergy;
    @BindView(R.id.ll_anouncement) LinearLayout mLlAnouncement;
    Unbinder unbinder;

    @BindView(R.id.ll_meetingroom) LinearLayout mLlMeeetingroom;
    @BindView(R.id.tv_llh_ivtv_title) TextView mTvLlhIvtvTitle;
    @BindView(R.id.iv_right) ImageView mIvRight;
    @BindView(R.id.llh_ivtv_layout) LinearLayout mLlhIvtvLayout;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_nodata) RelativeLayout mRlNodata;
    private MessageListAdapter mAdapter;
    /**
     * Click and long-click positions index into this list, so it has to match what the adapter
     * shows; each load passes it to updateData.
     */
    private List<MessageListEntity.MessageListBean> mMessageListBeanList = new ArrayList<>();
    /**
     * Latest value from setUserVisibleHint; onResume reloads only when it is true.
     */
    private boolean mIsVisibleToUser = false;
    /**
     * Page sent to the server. Example: a refresh sets 0 and two load-mores make it 2; if a third
     * load-more fails it goes to 3 and is rolled back to 2, so the next attempt asks for page 3
     * again.
     */
    private int currentPage = 0;
    /**
     * Created on the main thread, so runnables posted to it from network callbacks run on the main
     * thread.
     */
    private Handler mHandler;
    private CusProgress mProgress;
    /**
     * Inflated once on the first showDialog call and reused for every later confirmation.
     */
    private FrameLayout mSortView;
    private PopupWindow mSortPopupWindow;
    @BindView(R.id.anchor) LinearLayout anchor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.workbench_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onStart() {
        // Runs on each onStart call, so the handler, progress dialog, adapter and listeners are
        // built again every time the fragment starts.
        mHandler = new Handler();
        mProgress = new CusProgress(getContext());
        LinearLayoutManager layoutManager =
            new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(layoutManager);
        // The adapter starts empty and only gets content through updateData in getData.
        mAdapter = new MessageListAdapter(getContext(), new ArrayList<MessageListEntity.MessageListBean>());
        mRecyclerview.setAdapter(mAdapter);

        // Pull-down calls getData(true), which reloads page 0; pull-up calls getData(false), which
        // fetches the next page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                getData(false);
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));

        mAdapter.setItemClikListener(new MessageListAdapter.OnItemClikListener() {
            @Override public void onItemClik(View v, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                try {
                    // A position outside the list, or a message_type that is not an integer,
                    // throws here; the catch below swallows it and the tap does nothing.
                    MessageListEntity.MessageListBean bean = mMessageListBeanList.get(position);
                    int type = Integer.valueOf(bean.getMessage_type());
                    // Type 1 passes only the id; type 2 also passes a_type, nid and
                    // isMessage=true; type 5 passes the url to a web view; type 3 and any other
                    // value start no activity.
                    switch (type) {
                        case 1://公告
                            bundle.putString("id", bean.getId());
                            intent.putExtras(bundle);
                            intent.setClass(getContext(), AnnouncementDetailActiviy.class);
                            getContext().startActivity(intent);
                            break;
                        case 2://协同
                            bundle.putString("id", bean.getId());
                            bundle.putString("a_type", bean.getA_type());
                            bundle.putString("nid", bean.getNid());
                            bundle.putBoolean("isMessage", true);
                            intent.putExtras(bundle);
                            intent.setClass(getContext(), SynergDetailActivity.class);
                            getContext().startActivity(intent);
                            break;
                        case 3:
                            intent.putExtras(bundle);
                            break;
                        case 5:
                            bundle.putString("url", bean.getUrl());
                            intent.putExtras(bundle);
                            intent.setClass(getContext(), ThirdWebViewActivity.class);
                            getContext().startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
        mAdapter.setItemLongClikListener(new MessageListAdapter.OnItemLongClikListener() {
            @Override public void onItemClik(View v, final int position) {
                Map<String, String> map = new HashMap<>();
                // Single delete sends only this message's id.
                map.put("id", mMessageListBeanList.get(position).getId());
                showDialog("确定要删除此条消息吗", "/api/message/delMessageById", map);
            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Delete-all sends an empty parameter map.
                showDialog("确定要删除所有消息吗", "/api/message/delUserAllMessage", new HashMap<String, String>());
            }
        });
        super.onStart();
    }

    /**
     * The popup is built once, but the cancel and confirm listeners are set again on every call.
     * Each setOnClickListener replaces the previous one, so confirm always posts the url and
     * params of the latest call.
     */
    private void showDialog(final String title, final String url, final Map params) {
        SPUtils.getInstance().getString("loginaccount", "");
        if (mSortView == null) {
            mSortView = (FrameLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.ppwindow_centerdialog_layout, anchor, false);
            View blank = mSortView.findViewById(R.id.view_blank);
            // Tapping the blank area around the dialog closes it.
            blank.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    mSortPopupWindow.dismiss();
                }
            });
            // Full-screen and focusable, so the popup takes key input while it is shown.
            mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        final TextView tvEnsure = (TextView) mSortView.findViewById(R.id.tv_ensure);
        final TextView tvCancel = (TextView) mSortView.findViewById(R.id.tv_cancel);
        final TextView tvTitle = (TextView) mSortView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Shows progress, then posts the delete; both outcomes close the progress dialog
                // and the popup on the main thread.
                showProgress();
                OkHttpUtil.post(Util.getHost() + url, params, new Callback() {
                    @Override public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        mHandler.post(new Runnable() {
                            @Override public void run() {
                                dismissProgress();
                                mSortPopupWindow.dismiss();
                            }
                        });
                    }

                    // The dismissal is posted before the result is checked, so the popup closes
                    // whatever the outcome.
                    @Override public void onResponse(Call call, Response response) throws IOException {
                        mHandler.post(new Runnable() {
                            @Override public void run() {
                                dismissProgress();
                                mSortPopupWindow.dismiss();
                            }
                        });
                        if (response.code() == 200) {
                            String result = response.body().string();
                            // If Util.processNetLog returns false, the method stops with no toast
                            // and no reload.
                            if (!Util.processNetLog(result, getContext())) {
                                return;
                            }
                            ResponseEntity entity = MGson.newGson().fromJson(result, ResponseEntity.class);
                            ToastUtils.showShort("删除成功");
                            mHandler.post(new Runnable() {
                                @Override public void run() {
                                    // onResume refetches page 0 only while mIsVisibleToUser is
                                    // true.
                                    onResume();
                                }
                            });
                        } else {
                            // A non-200 body is never read, so the response is closed here.
                            response.close();
                            ToastUtils.showLong("请求失败");
                        }
                    }
                });
            }
        });
    }

    @Override public void onResume() {
        super.onResume();
        if (mIsVisibleToUser) {
            getData(true);
        }
    }

    /**
     * This can be called before onCreateView or onStart. In that case getData creates its own
     * handler, and showProgress does nothing because mProgress is still null.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser) {
            getData(true);
        }
    }

    public void getData(final boolean isRefresh) {
        // Needed when setUserVisibleHint triggers a load before onStart has run.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (isRefresh) {
            currentPage = 0;
        } else {
            currentPage++;
        }
        // Both callbacks dismiss this progress dialog, so every request that is started also hides
        // it again.
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("page", currentPage + "");
        Util.addTestParam(params);
        OkHttpUtil.post(Util.getHost() + "/api/message/getUserMessageList", params, new Callback() {
            // Rolls back the load-more increment so that page is requested again, then ends the
            // spinner.
            @Override public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                mHandler.post(new Runnable() {
                    @Override public void run() {
                        if (!isRefresh) currentPage--;
                        stopRefresh(isRefresh);
                        dismissProgress();
                    }
                });
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Posted first so the spinner and progress dialog stop for every response,
                    // including non-200 responses and ones rejected by processNetLog.
                    mHandler.post(new Runnable() {
                        @Override public void run() {
                            dismissProgress();
                            stopRefresh(isRefresh);
                        }
                    });
                    if (response.code() == 200) {
                        String result = response.body().string();
                        if (!Util.processNetLog(result, getContext())) {
                            return;
                        }
                        final MessageListEntity entity = MGson.newGson().fromJson(result, MessageListEntity.class);
                        final List<MessageListEntity.MessageListBean> messageListBeans = entity.getData();
                        // List changes happen on the main thread: a refresh clears and refills the
                        // list, and a load-more appends the new page.
                        mHandler.post(new Runnable() {
                            @Override public void run() {
                                stopRefresh(isRefresh);
                                if (!isRefresh) {
                                    mMessageListBeanList.addAll(messageListBeans);
                                    mAdapter.updateData(mMessageListBeanList);
                                } else {
                                    mMessageListBeanList.clear();
                                    mMessageListBeanList.addAll(messageListBeans);
                                    mAdapter.updateData(mMessageListBeanList);
                                }
                                // The adapter has already been updated at this point; only the
                                // empty-state switch is skipped once the views are unbound.
                                if (mRlNodata == null || mRefreshLayout == null) {
                                    dismissProgress();
                                    return;
                                }
                                // The empty placeholder shows only when a refresh returns no
                                // items. A load-more that returns zero leaves the existing list
                                // visible.
                                if (isRefresh && mMessageListBeanList.size() == 0) {
                                    mRlNodata.setVisibility(View.VISIBLE);
                                    mRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    mRlNodata.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                }
                                dismissProgress();
                            }
                        });
                    } else {
                        response.close();
                        // Same page rollback as in onFailure, so a failed load-more can be
                        // retried.
                        if (!isRefresh) currentPage--;
                        ToastUtils.showLong("请求失败");
                    }
                } catch (Exception e) {
                    LogUtils.d("崩溃");
                }
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, so a late network callback relies on the null
        // checks in stopRefresh and in the list callback.
        unbinder.unbind();
    }

    /**
     * The synergy tile casts the host to HomeActivity and switches it to fragment index 1. The
     * clock, meeting-room and announcement tiles start activities with an empty bundle. The
     * llh_ivtv_layout click does nothing.
     */
    @OnClick({ R.id.ll_synergy, R.id.ll_clock, R.id.ll_meetingroom, R.id.ll_anouncement, R.id.llh_ivtv_layout }) public void onViewClicked(
        View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //点击协同的按钮
            case R.id.ll_synergy:
                ((HomeActivity) getActivity()).setFragment(1);
                break;
            case R.id.ll_clock:
                intent.putExtras(bundle);
                intent.setClass(getContext(), SignedClock.class);
                startActivity(intent);
                break;
            case R.id.ll_meetingroom:
                intent.putExtras(bundle);
                intent.setClass(getContext(), MeetingroomListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_anouncement:
                intent.putExtras(bundle);
                intent.setClass(getContext(), WorkbenchAnnouncementListActivity.class);
                startActivity(intent);
                break;
            case R.id.llh_ivtv_layout:
                break;
            default:
                break;
        }
    }

    /**
     * The isShowing check keeps overlapping requests from showing the dialog twice. The null check
     * makes this a no-op before onStart.
     */
    public void showProgress() {
        if (mProgress != null) {
            if (!mProgress.isShowing()) {
                mProgress.show();
            }
        }
    }

    /**
     * Safe to call more than once per request; it dismisses only when the dialog is showing.
     */
    public void dismissProgress() {
        if (mProgress != null) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
        }
    }

    /**
     * A refresh ends the header animation and a load-more ends the footer; which one must match
     * how getData was called.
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

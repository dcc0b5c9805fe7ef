/*
 * Shows a server-provided message list and opens a message by its type. It deletes one message on
 * long press, or all messages from the toolbar's right title, after a confirmation popup.
 * onCreateView inflates and binds the views, onStart wires widgets and listeners, and getData
 * loads the list whenever the fragment is visible. OkHttp callbacks run off the UI thread and post
 * screen updates through mHandler. The fetched list stays in mMessageListBeanList for click
 * lookups, and a successful delete reloads by calling onResume.
 */
package com.rallerel.oa.message;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.announcement.AnnouncementDetailActiviy;
import com.rallerel.oa.ui.module.announcement.BaseCusRecyclerView;
import com.rallerel.oa.ui.module.announcement.MessageListAdapter;
import com.rallerel.oa.ui.module.announcement.MessageListEntity;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.BaseFooterView;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.BaseHeaderView;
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

@Deprecated
public class MessageFragment extends Fragment {
    /**
     * Bound views exist only between onCreateView and onDestroyView, so code posted from network
     * callbacks must tolerate them being null.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MessageListAdapter mAdapter;
    /**
     * The refresh listener resets this to 1, and the load-more listener increments it.
     */
    private int currentPage = 1;
    private boolean isRefresh = true;
    /**
     * Holds the most recent list from the server and is replaced whole on each successful load.
     * Click handlers index it by adapter position, so it must match the rows shown.
     */
    private List<MessageListEntity.MessageListBean> mMessageListBeanList = new ArrayList<>();
    /**
     * Posts UI work from network callbacks onto the thread that created it. It is made in onStart,
     * or lazily in getData.
     */
    private Handler mHandler;
    /**
     * This is the last value passed to setUserVisibleHint, and it is false until the first hint,
     * so onResume loads nothing before then.
     */
    private boolean mIsVisibleToUser;
    private CusProgress mProgress;
    @BindView(R.id.toolbar_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and its container attaches
        // it.
        View view = inflater.inflate(R.layout.message_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        // Handler, progress dialog, adapter and listeners are rebuilt on every onStart.
        mHandler = new Handler();
        mProgress = new CusProgress(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new MessageListAdapter(getContext(), new ArrayList<MessageListEntity.MessageListBean>());
        mRecyclerview.setAdapter(mAdapter);

        // Both gestures are switched off, so the two listeners below run only if something enables
        // them on mRefreshLayout.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                currentPage = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                ++currentPage;
                getData();
            }
        });
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));

        // Chooses the screen to open from the tapped message's message_type.
        mAdapter.setItemClikListener(new MessageListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                try {
                    // Both the lookup by position and the integer parse of message_type can throw,
                    // and the empty catch turns either into a click with no effect.
                    MessageListEntity.MessageListBean messageListBean = mMessageListBeanList.get(position);
                    // Type 1 opens an announcement by id, and type 2 opens the synergy detail with
                    // id, a_type, nid and isMessage=true. Type 3 only attaches an empty bundle and
                    // starts nothing. Type 5 opens the message's url in a web view, and any other
                    // number is ignored.
                    switch (Integer.valueOf(messageListBean.getMessage_type())) {
                        case 1:
                            bundle.putString("id", messageListBean.getId());
                            intent.putExtras(bundle);
                            intent.setClass(getContext(), AnnouncementDetailActiviy.class);
                            getContext().startActivity(intent);
                            break;
                        case 2:
                            bundle.putString("id", messageListBean.getId());
                            bundle.putString("a_type", messageListBean.getA_type());
                            bundle.putString("nid", messageListBean.getNid());
                            bundle.putBoolean("isMessage", true);
                            intent.putExtras(bundle);
                            intent.setClass(getContext(), SynergDetailActivity.class);
                            getContext().startActivity(intent);
                            break;
                        case 3:
                            intent.putExtras(bundle);
                            break;
                        case 5:
                            bundle.putString("url", messageListBean.getUrl());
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
            @Override
            public void onItemClik(View view, int position) {
                // Long press asks to delete the single message at that position, sending its id.
                Map param = new HashMap();
                if (mMessageListBeanList == null) {
                    return;
                }
                MessageListEntity.MessageListBean messageListBean = mMessageListBeanList.get(position);
                param.put("id", messageListBean.getId());
                showDialog("确定要删除此条消息吗", "/api/message/delMessageById", param);
            }
        });
        mTvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting all messages sends an empty parameter map to a different endpoint.
                showDialog("确定要删除所有消息吗", "/api/message/delUserAllMessage", new HashMap());
            }
        });
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to a resumed page reloads the list only if the last visibility hint said the
        // page was shown.
        if (mIsVisibleToUser) {
            getData();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // The visibility hint can arrive before onStart, which is why getData creates its own
        // handler when needed.
        if (mIsVisibleToUser) {
            getData();
        }
    }

    public void getData() {
        // The Handler is built on the calling thread, the UI thread here, and posts to that
        // thread's looper.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // showProgress does nothing until onStart has created mProgress.
        showProgress();
        HashMap paramMap = new HashMap();
        Util.addTestParam(paramMap);
        // The request body holds only what Util.addTestParam adds to the empty map.
        OkHttpUtil.post(Util.getHost() + "/api/message/getUserMessageList", paramMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.logNetError(e);
                // A failed request only hides the spinner and leaves the current list and views as
                // they were.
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
                    // The spinner is hidden first, whatever the response turns out to be.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                    if (response.code() == 200) {
                        String responseStr = response.body().string();
                        // When processNetLog reports false, processing stops and the old list
                        // stays on screen.
                        if (!Util.processNetLog(responseStr, getContext())) {
                            return;
                        }
                        MessageListEntity messageListEntity = MGson.newGson().fromJson(responseStr, MessageListEntity.class);
                        // This is assigned on the OkHttp thread and read later in the runnable
                        // posted below.
                        mMessageListBeanList = messageListEntity.getData();
                    } else {
                        // For any status other than 200, the body is closed and a toast shown, and
                        // the method returns before touching the list views.
                        response.body().close();
                        ToastUtils.showLong("请求失败");
                        return;
                    }
                } catch (Exception e) {
                    LogUtils.d("崩溃");
                }

                // Showing the list must happen on the UI thread, so it is posted rather than done
                // here.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A response without data, or one arriving while no view is bound, leaves
                        // the screen as it was.
                        if (mMessageListBeanList == null || mRecyclerview == null) {
                            return;
                        }
                        // An empty list shows the no-data panel and hides the RecyclerView. The
                        // adapter is not updated in that case.
                        if (mMessageListBeanList.size() == 0) {
                            mRlNodata.setVisibility(View.VISIBLE);
                            mRecyclerview.setVisibility(View.GONE);
                        } else {
                            mRlNodata.setVisibility(View.GONE);
                            mRecyclerview.setVisibility(View.VISIBLE);
                            // The adapter receives the same list object that click handlers index,
                            // keeping positions aligned.
                            mAdapter.updateData(mMessageListBeanList);
                        }
                        dismissProgress();
                    }
                });

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every bound view field; calling it a second time throws.
        unbinder.unbind();
    }

    /**
     * The confirmation popup and its content view are created on the first showDialog call and
     * reused afterwards.
     */
    private FrameLayout mSortView;
    private PopupWindow mSortPopupWindow;

    @BindView(R.id.anchor)
    LinearLayout anchor;

    private void showDialog(String title, final String servel, final Map param) {

        SPUtils.getInstance().getString("loginaccount", "");
        if (mSortView == null) {
            // Passing anchor as parent with attachToRoot false gives the layout its params without
            // adding it to the hierarchy.
            mSortView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.ppwindow_centerdialog_layout, anchor, false);
            // A tap on the view_blank area closes the popup.
            mSortView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSortPopupWindow.dismiss();
                }
            });
            // The popup fills the screen and is focusable, so it takes input while shown.
            mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        // The popup is shown again on every call, below anchor with no offset.
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        TextView tvEnsure = (TextView) mSortView.findViewById(R.id.tv_ensure);
        TextView tvCancel = (TextView) mSortView.findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) mSortView.findViewById(R.id.tv_title);
        // The title and both button listeners are reset on every call, so the ensure button uses
        // this call's endpoint and parameters.
        tvTitle.setText(title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                // servel is a path appended to the host, for example "/api/message/delMessageById"
                // with the message id.
                OkHttpUtil.post(Util.getHost() + servel, param, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Util.logNetError(e);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                mSortPopupWindow.dismiss();
                            }
                        });
                    }


                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Every response, successful or not, closes the spinner and the popup.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                mSortPopupWindow.dismiss();
                            }
                        });
                        if (response.code() == 200) {
                            String responseStr = response.body().string();
                            if (!Util.processNetLog(responseStr, getContext())) {
                                return;
                            }
                            ResponseEntity responseEntity = MGson.newGson().fromJson(responseStr, ResponseEntity.class);
                            ToastUtils.showShort("删除成功");
                            // onResume reloads the list, but only while the page is marked
                            // visible.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onResume();
                                }
                            });

                        } else {
                            // For any status other than 200, the body is closed and a failure
                            // toast is shown.
                            response.body().close();
                            ToastUtils.showLong("请求失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * The null check covers calls before onStart, and the isShowing check avoids showing the
     * dialog twice.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) {
            mProgress.show();
        }
    }

    /**
     * The same guards make repeated dismiss calls harmless.
     */
    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * Both pull callbacks wait 1500 ms before ending the indicator's animation.
     */
    private BaseCusRecyclerView.OnPullRefreshListener onPullRefreshListener = new BaseCusRecyclerView.OnPullRefreshListener() {
        @Override
        public void onPullUp(final BaseFooterView footerView) {
            footerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    footerView.stopLoad();
                }
            }, 1500);
        }

        @Override
        public void onPullDown(final BaseHeaderView headerView) {
            headerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The header is stopped first, then the list is fetched again.
                    headerView.stopRefresh();
                    getData();
                }
            }, 1500);
        }
    };
}

/*
 * Shows the user's messages, fetched from the server by a POST, in a RecyclerView. A tap opens a
 * detail screen that depends on the message type. A long tap or the toolbar action deletes
 * messages after a confirmation popup. getData sends the request on an OkHttp callback thread,
 * parses the JSON into mMessageListBeanList, and returns to the main thread through mHandler to
 * switch the empty view and fill the adapter. Deletions go through showDialog, whose confirm
 * button posts to the given endpoint and calls getData again after a successful response.
 */
package com.rallerel.oa.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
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
public class MessageListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.anchor)
    LinearLayout anchor;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;

    Unbinder unbinder;
    /**
     * Page counter, reset to 1 by a pull-down refresh and increased by one on each load more.
     */
    private int currentPage = 1;
    /**
     * True for a pull-down refresh and false for load more, as set by the refresh layout
     * listeners.
     */
    private boolean isRefresh = true;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Content view of the confirmation popup, inflated once in showDialog and reused by each later
     * call.
     */
    private FrameLayout mSortView;
    private PopupWindow mSortPopupWindow;

    private MessageListAdapter mAdapter;
    /**
     * Latest list parsed from the server, which getData replaces with a new list object. The
     * adapter holds its own list, filled by copying in updateData, and the click handlers use
     * adapter positions to index into this field.
     */
    private List<MessageListEntity.MessageListBean> mMessageListBeanList = new ArrayList<>();
    private CusProgress mProgress;
    /**
     * Created on the main thread, so each runnable posted from the network callbacks runs there.
     */
    private Handler mHandler;

    // Pull listener: stops the footer after a delay, reloads data after the header stops
    private BaseCusRecyclerView.OnPullRefreshListener onPullRefreshListener = new BaseCusRecyclerView.OnPullRefreshListener() {
        @Override
        public void onPullUp(final BaseFooterView baseFooterView) {
            // Stops the footer spinner after 1500 ms without fetching anything.
            baseFooterView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    baseFooterView.stopLoad();
                }
            }, 1500);
        }

        @Override
        public void onPullDown(final BaseHeaderView baseHeaderView) {
            baseHeaderView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    baseHeaderView.stopRefresh();
                    getData();
                }
            }, 1500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_list_activity);
        ButterKnife.bind(this);

        // Runs before mHandler and mProgress are assigned. getData creates its own Handler when
        // the field is null, and because mProgress is still null no progress dialog appears for
        // this first request.
        getData();
        mHandler = new Handler();
        mProgress = new CusProgress(this);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);

        // The adapter starts with its own empty list, and rows appear only once getData calls
        // updateData.
        mAdapter = new MessageListAdapter(this, new ArrayList<MessageListEntity.MessageListBean>());
        mRecyclerview.setAdapter(mAdapter);

        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能

        // Both gestures are disabled just above, so this listener and the load-more one run only
        // if something turns them back on.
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
                // Load more moves to the next page before fetching, for example from 1 to 2.
                currentPage = currentPage + 1;
                getData();
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

        // Taps are routed by message_type. Type 1 opens the announcement detail with the id. Type
        // 2 opens the synergy detail with id, a_type, nid and isMessage set to true. Type 5 opens
        // a web view on the message url. Type 3 only attaches an empty bundle, and any other type
        // does nothing.
        mAdapter.setItemClikListener(new MessageListAdapter.OnItemClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                try {
                    MessageListEntity.MessageListBean messageListBean = mMessageListBeanList.get(position);
                    // A non-numeric type makes Integer.valueOf throw, and that or any lookup
                    // failure reaches the empty catch, so the tap is ignored.
                    Integer messageType = Integer.valueOf(messageListBean.getMessage_type());
                    switch (messageType) {
                        case 1:
                            bundle.putString("id", messageListBean.getId());
                            intent.putExtras(bundle);
                            intent.setClass(MessageListActivity.this, AnnouncementDetailActiviy.class);
                            startActivity(intent);
                            break;
                        case 2:
                            bundle.putString("id", messageListBean.getId());
                            bundle.putString("a_type", messageListBean.getA_type());
                            bundle.putString("nid", messageListBean.getNid());
                            bundle.putBoolean("isMessage", true);
                            intent.putExtras(bundle);
                            intent.setClass(MessageListActivity.this, SynergDetailActivity.class);
                            startActivity(intent);
                            break;
                        case 3:
                            intent.putExtras(bundle);
                            break;
                        case 5:
                            bundle.putString("url", messageListBean.getUrl());
                            intent.putExtras(bundle);
                            intent.setClass(MessageListActivity.this, ThirdWebViewActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }

            }
        });

        mAdapter.setItemLongClikListener(new MessageListAdapter.OnItemLongClikListener() {
            @Override
            public void onItemClik(View view, int position) {
                // A long press asks to delete one message and sends its id to the single-delete
                // endpoint.
                Map<String, String> param = new HashMap<>();
                // Returns without showing a dialog when no list has been parsed yet.
                if (mMessageListBeanList == null) {
                    return;
                }
                param.put("id", mMessageListBeanList.get(position).getId());
                showDialog("确定要删除此条消息吗", "/api/message/delMessageById", param);
            }
        });

        // Sends an empty parameter map, so the delete-all request carries no message id.
        mTvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除全部信息
                showDialog("确定要删除所有消息吗", "/api/message/delUserAllMessage", new HashMap<String, String>());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts the list request with whatever parameters Util.addTestParam puts in the map. The
     * progress dialog stays up until the response or failure is handled.
     */
    public void getData() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        Util.addTestParam(param);
        // OkHttp calls back off the main thread, which is why every view change below goes through
        // mHandler.
        OkHttpUtil.post(Util.getHost() + "/api/message/getUserMessageList", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the progress dialog is closed, and the rows already
                // shown stay as they are.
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
                    // The dismiss is posted first so the dialog closes even when a non-200 status,
                    // a rejected body or a parse error ends the method early.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                    // A non-200 status closes the response and returns before the list is touched.
                    if (response.code() != 200) {
                        ToastUtils.showLong("请求失败");
                        response.close();
                        return;
                    }
                    String body = response.body().string();
                    // When Util.processNetLog returns false the method stops here, and
                    // mMessageListBeanList keeps its previous value.
                    if (!Util.processNetLog(body, MessageListActivity.this)) return;
                    MessageListEntity messageListEntity = MGson.newGson().fromJson(body, MessageListEntity.class);
                    mMessageListBeanList = messageListEntity.getData();
                } catch (Exception e) {
                    LogUtils.d("崩溃");
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null list, as when messageListEntity.getData returned null, leaves the
                        // screen unchanged.
                        if (mMessageListBeanList == null) return;
                        // An empty list shows the no-data view and hides the RecyclerView without
                        // updating the adapter. A non-empty list does the reverse and copies its
                        // rows into the adapter.
                        if (mMessageListBeanList.size() == 0) {
                            mRlNodata.setVisibility(View.VISIBLE);
                            mRecyclerview.setVisibility(View.GONE);
                        } else {
                            mRlNodata.setVisibility(View.GONE);
                            mRecyclerview.setVisibility(View.VISIBLE);
                            mAdapter.updateData(mMessageListBeanList);
                        }
                        dismissProgress();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a full-screen confirmation popup with the given title. Confirming posts param to the
     * host plus url and reloads the list after a successful response.
     */
    private void showDialog(String title, String url, Map param) {
        SPUtils.getInstance().getString("loginaccount", "");
        // The popup view and window are built on the first call only, and later calls just set the
        // title and the button listeners again.
        if (mSortView == null) {
            mSortView = (FrameLayout) LayoutInflater.from(this)
                    .inflate(R.layout.ppwindow_centerdialog_layout, anchor, false);
            // Tapping the blank area around the dialog closes it the same way cancel does.
            mSortView.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSortPopupWindow.dismiss();
                }
            });
            // MATCH_PARENT on both sides makes the popup cover the screen, and the focusable flag
            // makes it take touch input.
            mSortPopupWindow = new PopupWindow(mSortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        mSortPopupWindow.showAsDropDown(anchor, 0, 0);
        TextView tv_ensure = (TextView) mSortView.findViewById(R.id.tv_ensure);
        TextView tv_cancel = (TextView) mSortView.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) mSortView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortPopupWindow.dismiss();
            }
        });
        // The listener is set again on each call, so confirm uses this call's url and param and
        // replaces the listener left by the previous dialog.
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                OkHttpUtil.post(Util.getHost() + url, param, new Callback() {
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
                        // Progress and the popup are closed before the status check, so they close
                        // on every response, including a failed one.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                mSortPopupWindow.dismiss();
                            }
                        });
                        if (response.code() != 200) {
                            ToastUtils.showLong("请求失败");
                            response.close();
                            return;
                        }
                        String body = response.body().string();
                        // When processNetLog returns false the method stops here, with no toast
                        // and no reload.
                        if (!Util.processNetLog(body, MessageListActivity.this)) return;
                        ResponseEntity responseEntity = MGson.newGson().fromJson(body, ResponseEntity.class);
                        ToastUtils.showShort("删除成功");
                        // The reload is posted so that getData starts on the main thread, where
                        // its progress dialog is shown.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * The null check makes calls before onCreate creates mProgress do nothing, and the isShowing
     * check skips a show when the dialog is already up.
     */
    public void showProgress() {
        if (mProgress != null && !mProgress.isShowing()) mProgress.show();
    }

    /**
     * Does nothing when mProgress is null or not showing, so repeated dismiss calls are harmless.
     */
    public void dismissProgress() {
        if (mProgress != null && mProgress.isShowing()) mProgress.dismiss();
    }
}

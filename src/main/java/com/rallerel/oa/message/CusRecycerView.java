/*
 * Pull-to-refresh list widget. It inflates sms_listview_layout, binds its RecyclerView,
 * PullRefreshLayout and normal header and footer, and forwards the header's refresh and the
 * footer's load events to the base class's OnPullRefreshListener. With no listener set, each
 * gesture is ended right away by a posted stopRefresh or stopLoad call. The RecyclerView gets an
 * SmsLinearLayoutManager and is exposed through getListView, for callers to attach an adapter.
 */
package com.rallerel.oa.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;

import com.rallerel.oa.R;
import com.rallerel.oa.message.pullrefreshview.NormalFooterView;
import com.rallerel.oa.message.pullrefreshview.NormalHeaderView;
import com.rallerel.oa.message.pullrefreshview.SmsLinearLayoutManager;
import com.rallerel.oa.message.pullrefreshview.layout.BaseFooterView;
import com.rallerel.oa.message.pullrefreshview.layout.BaseHeaderView;
import com.rallerel.oa.message.pullrefreshview.layout.PullRefreshLayout;

public class CusRecycerView extends BaseCusRecyclerView {

    @BindView(R.id.sms_listview_layout_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.sms_listview_layout_pullrefresh)
    PullRefreshLayout refreshLayout;

    @BindView(R.id.sms_listview_layout_headerview)
    NormalHeaderView headerView;

    @BindView(R.id.sms_listview_layout_footerview)
    NormalFooterView footerView;

    public CusRecycerView(@NonNull Context context) {
        super(context);
    }

    public CusRecycerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getLayout() {
        return R.layout.sms_listview_layout;
    }

    @Override
    void initViews() {
        // Runs from the base constructor after binding, so headerView, footerView and recyclerView
        // are already assigned here.
        this.headerView.setOnRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(final BaseHeaderView view) {
                // When a listener is present, nothing here stops the refresh; the listener must
                // call stopRefresh on the view it receives.
                if (null != onPullRefreshListener) {
                    onPullRefreshListener.onPullDown(view);
                } else {
                    // A zero delay still defers stopRefresh to a later message rather than calling
                    // it from inside the refresh callback.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.stopRefresh();
                        }
                    }, 0);
                }
            }
        });

        this.footerView.setOnLoadListener(new BaseFooterView.OnLoadListener() {
            @Override
            public void onLoad(final BaseFooterView view) {
                // Same rule as the header: a listener must end loading itself with stopLoad, and
                // without one the load is stopped at once.
                if (null != onPullRefreshListener) {
                    onPullRefreshListener.onPullUp(view);
                } else {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.stopLoad();
                        }
                    }, 0);
                }
            }
        });
        this.recyclerView.setLayoutManager(new SmsLinearLayoutManager(getContext()));
    }

    /**
     * Only the RecyclerView is hidden or shown; no separate empty view is shown here. Any
     * exception is printed and swallowed.
     */
    public void toggleEmptyView(boolean showEmpty) {
        try {
            if (showEmpty) {
                recyclerView.setVisibility(GONE);
            } else {
                recyclerView.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecyclerView getListView() {
        return recyclerView;
    }
}

/*
 * Defines a pull-to-refresh list view made of a header, a footer, a RecyclerView and a
 * PullRefreshLayout from sms_listview_layout. initViews forwards header refresh and footer load
 * events to the OnPullRefreshListener held by the base class. With no listener set, it ends the
 * refresh or load straight away. Callers reach the inner RecyclerView through getListView to
 * attach an adapter, and can hide it with toggleEmptyView.
 */
package com.rallerel.oa.ui.module.announcement;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.NormalFooterView;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.NormalHeaderView;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.SmsLinearLayoutManager;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.BaseFooterView;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.BaseHeaderView;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.PullRefreshLayout;

public class CusRecycerView extends BaseCusRecyclerView {
    @BindView(R.id.sms_listview_layout_headerview)
    NormalHeaderView headerView;

    @BindView(R.id.sms_listview_layout_footerview)
    NormalFooterView footerView;
    @BindView(R.id.sms_listview_layout_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.sms_listview_layout_pullrefresh)
    PullRefreshLayout refreshLayout;

    public CusRecycerView(@NonNull Context context) {
        super(context);
    }

    public CusRecycerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override

    void initViews(){
        // Runs from the base constructor, after binding, so the bound fields are non-null here
        // while subclass constructor code has not run yet.
        headerView.setOnRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(final BaseHeaderView baseHeaderView) {
                // The listener is read when each refresh fires, so one set after construction is
                // still used; the listener then owns calling stopRefresh on the header.
                if(onPullRefreshListener != null)
                    onPullRefreshListener.onPullDown(baseHeaderView);
                else
                    baseHeaderView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            baseHeaderView.stopRefresh();
                        }
                    },0L);

            }
        });

        footerView.setOnLoadListener(new BaseFooterView.OnLoadListener() {
            @Override
            public void onLoad(final BaseFooterView baseFooterView) {
                // Same rule as the header: with a listener set, that listener is responsible for
                // calling stopLoad on the footer.
                if(onPullRefreshListener != null)
                    onPullRefreshListener.onPullUp(baseFooterView);
                else
                    baseFooterView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            baseFooterView.stopLoad();
                        }
                    },0L);

            }
        });

        // Installs the custom linear layout manager; callers only need to set an adapter on
        // getListView().
        recyclerView.setLayoutManager(new SmsLinearLayoutManager(getContext()));
    }

    @Override
    int getLayout() {
        return R.layout.sms_listview_layout;
    }

    /**
     * 设置empty view
     *
     * @param isEmpty true 显示empty view
     */
    public void toggleEmptyView(boolean isEmpty) {
        try {
            // Only the RecyclerView's visibility changes; the header and footer stay as they are.
            if (isEmpty)
                recyclerView.setVisibility(GONE);
            else
                recyclerView.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gives callers the inner RecyclerView so they can attach adapters and scroll it.
     */
    public RecyclerView getListView(){
        return recyclerView;
    }
}

/*
 * Defines a FrameLayout base that inflates a layout chosen by its subclass into itself, binds the
 * annotated fields, then calls initViews. It also holds an optional OnPullRefreshListener that
 * subclasses notify on pull-down and pull-up.
 */
package com.rallerel.oa.ui.module.announcement;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.BaseFooterView;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.BaseHeaderView;

public abstract class BaseCusRecyclerView extends FrameLayout {
    public static final int ANIMATION_TIMES = 1500;
    /**
     * Null until set; subclasses must check it before forwarding refresh or load events.
     */
    protected OnPullRefreshListener onPullRefreshListener;

    public BaseCusRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCusRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // init runs inside this super constructor, so a subclass's initViews executes before the
        // subclass's own field initializers and constructor body.
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout and returns this view, so the bind
        // call binds this view's own fields.
        View view = inflater.inflate(getLayout(), this);
        ButterKnife.bind(view);

        initViews();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener onPullRefreshListener) {
        this.onPullRefreshListener = onPullRefreshListener;
    }
    abstract void initViews();
    abstract int getLayout();

    public interface OnPullRefreshListener{
        //下拉刷新
        void onPullDown(final BaseHeaderView headerView);

        //加载更多
        void onPullUp (final BaseFooterView footerView);
    }
}

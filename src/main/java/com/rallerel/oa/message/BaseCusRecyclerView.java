/*
 * Base for FrameLayout widgets that inflate a layout chosen by the subclass into themselves and
 * report pull-down and pull-up gestures through one listener. The constructor calls init, which
 * inflates getLayout(), binds ButterKnife fields against the inflated root and then calls
 * initViews. Subclass overrides therefore run inside the super constructor. A field initializer in
 * a subclass would run afterwards and overwrite whatever was bound or set there.
 */
package com.rallerel.oa.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.rallerel.oa.message.pullrefreshview.layout.BaseFooterView;
import com.rallerel.oa.message.pullrefreshview.layout.BaseHeaderView;

public abstract class BaseCusRecyclerView extends FrameLayout {

    public static final int ANIMATION_TIMES = 1500;

    protected OnPullRefreshListener onPullRefreshListener;

    public BaseCusRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCusRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout and returns that root. ButterKnife
        // therefore binds the subclass's annotated fields against its own children.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(getLayout(), this));

        initViews();
    }

    /**
     * 设置下拉刷新和加载更多的监听,由外部处理
     */
    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        // The field is read only when a gesture happens, so setting it after construction still
        // takes effect.
        onPullRefreshListener = listener;
    }
    /**
     * 获取layout布局
     */
    abstract int getLayout();

    /**
     * 初始化View
     */
    abstract void initViews();

    public interface OnPullRefreshListener {
        void onPullDown(BaseHeaderView refreshView);
        void onPullUp(BaseFooterView loadView);
    }

}

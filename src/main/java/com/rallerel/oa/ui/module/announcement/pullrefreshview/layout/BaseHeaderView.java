/*
 * Drives a pull-down header through four int states, resizing its own height to the distance
 * PullRefreshLayout reports and telling the subclass on each state change. The layout asks
 * onScroll whether a pull may begin, sends the pulled distance to onScrollChange, and calls
 * onStartFling on release; a release at or past getTriggerHeight moves to REFRESHING and notifies
 * the OnRefreshListener. While REFRESHING the header ignores pulls and stays at trigger height
 * until stopRefresh shrinks it to 0 and returns it to NONE.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rallerel.oa.ui.module.announcement.pullrefreshview.support.impl.Refreshable;

/**
 * 下拉刷新的头部：高度随拉动距离变化，松手时超过触发高度就开始刷新，stopRefresh 后收起。
 */
public abstract class BaseHeaderView extends RelativeLayout implements Refreshable {

    public final static int NONE = 0;
    public final static int PULLING = 1;
    public final static int LOOSENT_O_REFRESH = 2;
    public final static int REFRESHING = 3;

    /**
     * Starts at NONE; only setState changes it, and each change is reported once through
     * onStateChange.
     */
    private int mState = NONE;
    private OnRefreshListener mOnRefreshListener;
    protected PullRefreshLayout mPullRefreshLayout;

    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
        void onRefresh(BaseHeaderView baseHeaderView);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public int getState() {
        return mState;
    }

    /** 松手即刷新的高度（像素） */
    protected abstract int getTriggerHeight();

    protected abstract void onStateChange(int state);

    /**
     * Repeating the current state does nothing, so subclasses must set their own starting display.
     */
    private void setState(int state) {
        if (mState != state) {
            mState = state;
            onStateChange(state);
        }
    }

    /**
     * Does nothing while the view has no layout params, which is the case before it is added to a
     * parent.
     */
    private void setShownHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Collapses an idle header as soon as it is attached; a header attached while refreshing
        // keeps its height.
        if (mState == NONE) setShownHeight(0);
    }

    @Override
    public void setPullRefreshLayout(PullRefreshLayout layout) {
        mPullRefreshLayout = layout;
    }

    @Override
    public void onScrollChange(int layoutScrollY) {
        // Pulls are ignored while refreshing, so the height stays at the trigger height until
        // stopRefresh.
        if (mState == REFRESHING) return;
        setShownHeight(layoutScrollY);
        // At or beyond the trigger the state is ready to refresh: with a 180 px trigger, 100 gives
        // PULLING and both 180 and 200 give LOOSENT_O_REFRESH.
        setState(layoutScrollY >= getTriggerHeight() ? LOOSENT_O_REFRESH : PULLING);
    }

    @Override
    public boolean onScroll(float speed) {
        // Returning false tells PullRefreshLayout not to take the gesture while a refresh is
        // running.
        return mState != REFRESHING;
    }

    @Override
    public boolean onStartFling(float speed) {
        if (mState == LOOSENT_O_REFRESH) {
            startRefresh();
            return true;
        }
        // A release short of the trigger collapses the header; a release during refreshing leaves
        // it alone.
        if (mState != REFRESHING) {
            stopRefresh();
        }
        return false;
    }

    @Override
    public void startRefresh() {
        // The state becomes REFRESHING before the listener runs, so a listener that calls
        // stopRefresh at once ends in NONE.
        setShownHeight(getTriggerHeight());
        setState(REFRESHING);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    @Override
    public void stopRefresh() {
        setShownHeight(0);
        setState(NONE);
    }
}

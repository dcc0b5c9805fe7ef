/*
 * Drives a pull-up footer through four int states, resizing its own height to the distance
 * PullRefreshLayout reports and telling the subclass on each state change. The layout asks
 * onScroll whether a pull may begin, sends the pulled distance to onScrollChange, and calls
 * onStartFling on release; a release at or past getTriggerHeight moves to LOADING and notifies the
 * OnLoadListener. While LOADING the footer ignores pulls and stays at trigger height until
 * stopLoad shrinks it to 0 and returns it to NONE.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rallerel.oa.ui.module.announcement.pullrefreshview.support.impl.Loadable;

/**
 * 上拉加载的尾部：高度随拉动距离变化，松手时超过触发高度就开始加载，stopLoad 后收起。
 */
public abstract class BaseFooterView extends RelativeLayout implements Loadable {

    public final static int NONE = 0;
    public final static int PULLING = 1;
    public final static int LOOSENT_O_LOAD = 2;
    public final static int LOADING = 3;

    /**
     * Starts at NONE; only setState changes it, and each change is reported once through
     * onStateChange.
     */
    private int mState = NONE;
    private OnLoadListener mOnLoadListener;
    protected PullRefreshLayout mPullRefreshLayout;

    public BaseFooterView(Context context) {
        this(context, null);
    }

    public BaseFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnLoadListener {
        void onLoad(BaseFooterView baseFooterView);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public int getState() {
        return mState;
    }

    /** 松手即加载的高度（像素） */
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
        // Collapses an idle footer as soon as it is attached; a footer attached while loading
        // keeps its height.
        if (mState == NONE) setShownHeight(0);
    }

    @Override
    public void setPullRefreshLayout(PullRefreshLayout layout) {
        mPullRefreshLayout = layout;
    }

    @Override
    public void onScrollChange(int layoutScrollY) {
        // Pulls are ignored while loading, so the height stays at the trigger height until
        // stopLoad.
        if (mState == LOADING) return;
        setShownHeight(layoutScrollY);
        // At or beyond the trigger the state is ready to load: with a 120 px trigger, 80 gives
        // PULLING and both 120 and 130 give LOOSENT_O_LOAD.
        setState(layoutScrollY >= getTriggerHeight() ? LOOSENT_O_LOAD : PULLING);
    }

    @Override
    public boolean onScroll(float speed) {
        // Returning false tells PullRefreshLayout not to take the gesture while a load is running.
        return mState != LOADING;
    }

    @Override
    public boolean onStartFling(float speed) {
        if (mState == LOOSENT_O_LOAD) {
            startLoad();
            return true;
        }
        // A release short of the trigger collapses the footer; a release during loading leaves it
        // alone.
        if (mState != LOADING) {
            stopLoad();
        }
        return false;
    }

    @Override
    public void startLoad() {
        // The state becomes LOADING before the listener runs, so a listener that calls stopLoad at
        // once ends in NONE.
        setShownHeight(getTriggerHeight());
        setState(LOADING);
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoad(this);
        }
    }

    @Override
    public void stopLoad() {
        setShownHeight(0);
        setState(NONE);
    }
}

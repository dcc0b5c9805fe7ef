// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry:
// a layout around one content view. Pulling the content down past the header's height (when it
// can't scroll further up) refreshes, pulling it up at its end loads more; the header or footer
// shows beside the content until finishRefresh/finishLoadMore. No animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private View mHeaderView;
    private View mFooterView;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mState = IDLE;
    private int mOffset; // > 0: content moved down, < 0: moved up
    private float mDownY;
    private final int mTouchSlop;
    private final int mMinTrigger;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    /**
     * Here the header must itself be a View, since it is cast to one, whereas SmartRefreshLayout
     * 1.x takes the header's view from its getView() method.
     */
    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = (View) header;
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = (View) footer;
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Setting a load-more listener turns load-more on, unless setEnableLoadMore decided it. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * The success flag is ignored and the layout drops straight back to idle, whereas
     * SmartRefreshLayout shows a finished or failed state on its header for a moment before it
     * closes.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == REFRESHING || mState == PULL_DOWN) {
            setState(IDLE, 0);
        }
        return this;
    }

    /**
     * The success flag is ignored and the layout drops straight back to idle, whereas
     * SmartRefreshLayout shows a finished or failed state on its footer for a moment before it
     * closes.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == LOADING || mState == PULL_UP) {
            setState(IDLE, 0);
        }
        return this;
    }

    private int headerHeight() {
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0 ? mHeaderView.getMeasuredHeight() : mMinTrigger;
    }

    private int footerHeight() {
        return mFooterView != null && mFooterView.getMeasuredHeight() > 0 ? mFooterView.getMeasuredHeight() : mMinTrigger;
    }

    private void setState(int state, int offset) {
        mState = state;
        mOffset = offset;
        updateViews();
        if (state == REFRESHING && mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else if (state == LOADING && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void updateViews() {
        if (mHeaderView != null) {
            boolean shown = mState == PULL_DOWN || mState == REFRESHING;
            mHeaderView.setVisibility(shown ? VISIBLE : GONE);
            ((RefreshHeader) mHeaderView).setWorking(mState == REFRESHING);
        }
        if (mFooterView != null) {
            boolean shown = mState == PULL_UP || mState == LOADING;
            mFooterView.setVisibility(shown ? VISIBLE : GONE);
            ((RefreshFooter) mFooterView).setWorking(mState == LOADING);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        View content = getContentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE && child != content) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            if (child == content) {
                height = child.getMeasuredHeight();
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        if (content != null && content.getVisibility() != GONE) {
            // the content fills the layout
            int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int offset = mOffset;
        if (mState == REFRESHING) {
            offset = headerHeight();
        } else if (mState == LOADING) {
            offset = -footerHeight();
        }
        View content = getContentView();
        int contentBottom = top;
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
            contentBottom = top + offset + content.getMeasuredHeight();
        }
        if (mHeaderView != null && mHeaderView.getVisibility() != GONE) {
            int hb = top + Math.max(offset, 0);
            mHeaderView.layout(left, hb - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), hb);
        }
        if (mFooterView != null && mFooterView.getVisibility() != GONE) {
            mFooterView.layout(left, contentBottom, left + mFooterView.getMeasuredWidth(), contentBottom + mFooterView.getMeasuredHeight());
        }
    }

    private boolean canContentScroll(int direction) {
        View content = getContentView();
        return content != null && content.canScrollVertically(direction);
    }

    /** Starts a pull when the finger has moved past the slop in a direction the content can't scroll. */
    private boolean startPull(float y) {
        if (mState != IDLE) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
            setState(PULL_DOWN, 0);
        } else if (dy < -mTouchSlop && mEnableLoadMore && !canContentScroll(1)) {
            setState(PULL_UP, 0);
        } else {
            return false;
        }
        mDownY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return mState == PULL_DOWN || mState == PULL_UP || startPull(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == IDLE) {
                    startPull(ev.getY());
                }
                float dy = (ev.getY() - mDownY) / 2;
                if (mState == PULL_DOWN) {
                    mOffset = (int) Math.max(0, dy);
                    requestLayout();
                } else if (mState == PULL_UP) {
                    mOffset = (int) Math.min(0, dy);
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mState == PULL_DOWN) {
                    setState(released && mOffset >= headerHeight() ? REFRESHING : IDLE, 0);
                } else if (mState == PULL_UP) {
                    setState(released && -mOffset >= footerHeight() ? LOADING : IDLE, 0);
                }
                return true;
            default:
                return true;
        }
    }
}

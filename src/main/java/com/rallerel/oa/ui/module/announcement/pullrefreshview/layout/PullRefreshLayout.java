/*
 * Lays out its children vertically and, once after inflation, sorts them into a Refreshable
 * header, a Loadable footer and the content. onInterceptTouchEvent takes over a gesture only when
 * the finger has moved past the touch slop toward an edge the content has reached and the matching
 * header or footer agrees through onScroll. From then on onTouchEvent keeps the signed pull in
 * mPull, halves the finger movement, and reports the shown distance to that header or footer; on
 * release it passes the distance to onStartFling, which decides whether to refresh or load. Both
 * touch methods share mLastY and mPull.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.rallerel.oa.ui.module.announcement.pullrefreshview.support.impl.Loadable;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.support.impl.Pullable;
import com.rallerel.oa.ui.module.announcement.pullrefreshview.support.impl.Refreshable;

/**
 * 下拉刷新/上拉加载布局：子view中实现 Refreshable 的为头部，实现 Loadable 的为尾部，其余为内容。
 * 内容到顶后下拉拉出头部，到底后上拉拉出尾部；松手时由头部/尾部决定是否开始刷新/加载。
 */
public class PullRefreshLayout extends LinearLayout {

    private Refreshable mHeader;
    private Loadable mFooter;
    private View mContent;
    private final int mTouchSlop;
    private float mLastY;
    /** 拉动距离：大于0为头部被拉出，小于0为尾部被拉出 */
    private int mPull;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation are sorted; a later child of the same kind replaces
        // an earlier one, and the last plain child becomes the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Refreshable) {
                mHeader = (Refreshable) child;
                mHeader.setPullRefreshLayout(this);
            } else if (child instanceof Loadable) {
                mFooter = (Loadable) child;
                mFooter.setPullRefreshLayout(this);
            } else {
                mContent = child;
            }
        }
    }

    private boolean contentAtTop() {
        if (mContent instanceof Pullable) return ((Pullable) mContent).isGetTop();
        // canScrollVertically(-1) is false when the view cannot scroll further up; a missing
        // content view counts as being at both edges.
        return mContent == null || !mContent.canScrollVertically(-1);
    }

    private boolean contentAtBottom() {
        if (mContent instanceof Pullable) return ((Pullable) mContent).isGetBottom();
        return mContent == null || !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Each new gesture starts with no pull, so a leftover value from an earlier
                // gesture cannot carry over.
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                // dy above zero means the finger moved down: with an 8 px slop, a 10 px downward
                // move is taken only if the content is at its top and the header is not
                // refreshing.
                if (dy > mTouchSlop && mHeader != null && contentAtTop() && mHeader.onScroll(dy)) {
                    // Resetting the reference point here means the slop distance already moved is
                    // not added to the pull.
                    mLastY = ev.getY();
                    return true;
                }
                if (dy < -mTouchSlop && mFooter != null && contentAtBottom() && mFooter.onScroll(dy)) {
                    mLastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Claims the gesture when no child consumed the down event, so the following moves
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // 阻尼：手指移动两像素拉出一像素
                int prevPull = mPull;
                // A 25 px finger move adds (int) 12.5 = 12; a 1 px move adds 0, and because mLastY
                // still advances, that pixel is dropped.
                mPull += (int) ((ev.getY() - mLastY) / 2);
                mLastY = ev.getY();
                if (prevPull > 0 && mPull <= 0 && mHeader != null) {
                    // 头部被推回起点：收起头部（先回到0高度，松手判断不会触发刷新）
                    mHeader.onScrollChange(0);
                    // onScrollChange(0) leaves the header in PULLING, below any trigger, so
                    // onStartFling collapses it to NONE instead of starting a refresh.
                    mHeader.onStartFling(0);
                    mPull = 0;
                } else if (prevPull < 0 && mPull >= 0 && mFooter != null) {
                    // 尾部被推回起点：收起尾部
                    mFooter.onScrollChange(0);
                    mFooter.onStartFling(0);
                    mPull = 0;
                } else if (mPull > 0 && mHeader != null) {
                    mHeader.onScrollChange(mPull);
                } else if (mPull < 0 && mFooter != null) {
                    mFooter.onScrollChange(-mPull);
                } else {
                    // A pull toward a side that has no header or footer, or a pull of exactly 0,
                    // is discarded so nothing builds up.
                    mPull = 0;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a release, so a cancelled gesture past the trigger
                // still starts a refresh or load.
                if (mPull > 0 && mHeader != null) {
                    mHeader.onStartFling(mPull);
                } else if (mPull < 0 && mFooter != null) {
                    mFooter.onStartFling(-mPull);
                }
                mPull = 0;
                return true;
        }
        // Any other action falls through to LinearLayout's default handling.
        return super.onTouchEvent(ev);
    }
}

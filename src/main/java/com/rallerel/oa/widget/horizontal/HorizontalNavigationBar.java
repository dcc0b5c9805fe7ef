/*
 * Keeps a list of items and one tab view per item inside a horizontally scrolling LinearLayout;
 * the subclass maps each item to a tab's look. setItems rebuilds all tabs, renderItems redraws
 * every tab whenever the checked index changes, and updateItemWidths sizes them once the bar's
 * width is known. Listeners keep their insertion order and are never added twice.
 */
package com.rallerel.oa.widget.horizontal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one HorizontalNavigationItemView per item. The subclass draws each tab in
 * renderingItemView; a tap checks that tab and reports its index to every
 * OnHorizontalNavigationSelectListener. With channel split, showCount tabs share the width of the
 * bar and the rest scroll; without it each tab is as wide as its title.
 */
public abstract class HorizontalNavigationBar<T> extends HorizontalScrollView {

    public interface OnHorizontalNavigationSelectListener {
        void select(int index);
    }

    private LinearLayout mContainer;
    private List<T> mItems = new ArrayList<>();
    private List<OnHorizontalNavigationSelectListener> mListeners = new ArrayList<>();
    private int mCurrentIndex;
    private int mShowCount;
    private boolean mChannelSplit;

    public HorizontalNavigationBar(Context context) {
        this(context, null);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(Color.WHITE);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container wraps its content, so it can grow wider than the bar, which is what lets
        // tabs scroll.
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Draws one tab: index is the tab, selectedIndex the checked one.
     */
    public abstract void renderingItemView(HorizontalNavigationItemView itemView, int index, int selectedIndex);

    public T getItem(int position) {
        return mItems.get(position);
    }

    public void setChannelSplit(boolean channelSplit) {
        // Does not resize the tabs itself; it takes effect at the next setItems or width change.
        mChannelSplit = channelSplit;
    }

    public void setItems(ArrayList<T> items, int currentIndex) {
        // Without a show count every item shares the width, e.g. 4 items split a 1080 px bar into
        // 270 px tabs when channel split is on.
        setItems(items, currentIndex, items == null ? 0 : items.size());
    }

    public void setItems(ArrayList<T> items, int currentIndex, int showCount) {
        // The given list is kept as is, so later changes to it show in getItem but not in the tabs
        // until setItems runs again; null becomes an empty list.
        mItems = items == null ? new ArrayList<T>() : items;
        mShowCount = showCount;
        mCurrentIndex = currentIndex;
        mContainer.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            HorizontalNavigationItemView itemView = new HorizontalNavigationItemView(getContext());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentChannelItem(index);
                    // Iterates over a copy, so a listener may add listeners during the callback
                    // without a ConcurrentModificationException.
                    for (OnHorizontalNavigationSelectListener listener : new ArrayList<>(mListeners)) {
                        listener.select(index);
                    }
                }
            });
            mContainer.addView(itemView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Before the first layout the width is 0 and tabs stay at wrap content; onSizeChanged
        // applies the split width later.
        updateItemWidths(getWidth());
        renderItems();
    }

    /**
     * Checks the tab at index and scrolls it into view; listeners are not told.
     */
    public void setCurrentChannelItem(int index) {
        mCurrentIndex = index;
        renderItems();
        final View child = mContainer.getChildAt(index);
        if (child != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Puts the tab's centre at the bar's centre, clamped at 0 for tabs near the
                    // start; it is posted so the child's left and width are read after the pending
                    // layout.
                    smoothScrollTo(Math.max(0, child.getLeft() - (getWidth() - child.getWidth()) / 2), 0);
                }
            });
        }
    }

    public int getCurrentChannelItem() {
        return mCurrentIndex;
    }

    public void addOnHorizontalNavigationSelectListener(OnHorizontalNavigationSelectListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    private void renderItems() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            renderingItemView((HorizontalNavigationItemView) mContainer.getChildAt(i), i, mCurrentIndex);
        }
    }

    private void updateItemWidths(int width) {
        // count is showCount when positive, else the item count, never above the item count and at
        // least 1 so the division is safe; e.g. 6 items with showCount 4 on a 1000 px bar give 250
        // px tabs, two of them scrolled off.
        int count = Math.max(1, Math.min(mShowCount > 0 ? mShowCount : mItems.size(), mItems.size()));
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            int childWidth = mChannelSplit && width > 0 ? width / count : LayoutParams.WRAP_CONTENT;
            // Skipping unchanged widths avoids a relayout request for every tab on each call.
            if (params.width != childWidth) {
                params.width = childWidth;
                child.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            final int width = w;
            // Posted so the new widths are requested after the current layout pass rather than in
            // the middle of it.
            post(new Runnable() {
                @Override
                public void run() {
                    updateItemWidths(width);
                }
            });
        }
    }
}

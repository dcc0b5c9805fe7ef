/*
 * A horizontal tab bar whose items are ColorBean entries. For each item view, renderingItemView
 * fills in the entry's name with its count, sets the number color from the entry, forces
 * setSpread(false) and marks the view checked. onDraw adds nothing to the parent's drawing.
 */
package com.rallerel.oa.ui.module.synergy.batch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationItemView;

public class BatchHorizontalNavigationBar extends HorizontalNavigationBar<ColorBean> {
    public BatchHorizontalNavigationBar(Context context) {
        super(context);
    }

    public BatchHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatchHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void renderingItemView(HorizontalNavigationItemView itemView, int index, int selectedIndex) {
        ColorBean channelEntity = getItem(index);
        itemView.setChannelTitle(channelEntity.getName(),channelEntity.getCount());
        itemView.setSpread(false);
        itemView.setChannelNumColor(channelEntity.getColor());
        // Only the tab whose index equals selectedIndex is shown checked, so exactly one tab is
        // highlighted when selectedIndex is in range.
        itemView.setChecked(index == selectedIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

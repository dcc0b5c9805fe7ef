/*
 * A horizontal tab bar whose items are ProjectTabBean.DataBean entries. For each position it fills
 * the item view with the entry's name, count and color, and marks only the selected position as
 * checked.
 */
package com.rallerel.oa.ui.module.copyright;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.rallerel.oa.ui.module.copyright.bean.ProjectTabBean;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationItemView;

public class CopyRightHorizontalNavigationBar extends HorizontalNavigationBar<ProjectTabBean.DataBean>{
    public CopyRightHorizontalNavigationBar(Context context) {
        super(context);
    }

    public CopyRightHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CopyRightHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called per item with the current selection index. setSpread(false) is applied every time,
     * and the checked state is recomputed, so rebinding clears the mark from a previously selected
     * item.
     */
    @Override
    public void renderingItemView(HorizontalNavigationItemView view, int position, int selection) {
        ProjectTabBean.DataBean item = getItem(position);
        view.setSpread(false);
        view.setChannelTitle(item.getName(),item.getCount());
        view.setChannelNumColor(item.getColor());
        view.setChecked(position == selection);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}

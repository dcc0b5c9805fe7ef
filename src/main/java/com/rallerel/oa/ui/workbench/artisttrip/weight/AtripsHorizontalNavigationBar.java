/*
 * A horizontal navigation bar whose items are the month entries of an artist detail.
 * renderingItemView draws each tab as the month title, non-spread, checked only when its position
 * equals the checked one.
 */
package com.rallerel.oa.ui.workbench.artisttrip.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.oa.ui.workbench.artisttrip.bean.StarDetailBean;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationItemView;

/** One tab per month of an artist's trips. */
public class AtripsHorizontalNavigationBar extends HorizontalNavigationBar<StarDetailBean.DataBean.MonthListBean> {

    public AtripsHorizontalNavigationBar(Context context) {
        super(context);
    }

    public AtripsHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtripsHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base bar calls this for each tab, with the current checked position, whenever the item
     * view is rendered.
     */
    @Override
    public void renderingItemView(HorizontalNavigationItemView itemView, int position, int checkedPosition) {
        StarDetailBean.DataBean.MonthListBean dataBean = getItem(position);
        // The tab is drawn as a plain title, without the spread state.
        itemView.setSpread(false);
        itemView.setChannelTitle(dataBean.getMonth(), 0);
        // Only the tab at the checked position is shown as selected; every other tab is set
        // unchecked, so no stale check mark stays on.
        itemView.setChecked(position == checkedPosition);
    }
}

/*
 * Horizontal navigation bar whose tabs are Tabs.DataBean items; the base bar calls
 * renderingItemView for each tab and passes the position that is currently checked.
 */
package com.rallerel.oa.ui.teamwork.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.oa.ui.module.agreement.bean.Tabs;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationItemView;

public class TeamWorkHorizontalNavigationBar extends HorizontalNavigationBar<Tabs.DataBean> {

    public TeamWorkHorizontalNavigationBar(Context context) {
        super(context);
    }

    public TeamWorkHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamWorkHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each tab is drawn unspread, titled with the item's name and count, coloured from the item's
     * colour value, and checked only when its position equals checkedPosition, for example
     * position 1 with checkedPosition 1.
     */
    @Override
    public void renderingItemView(HorizontalNavigationItemView itemView, int position, int checkedPosition) {
        Tabs.DataBean dataBean = getItem(position);
        itemView.setSpread(false);
        itemView.setChannelTitle(dataBean.getName(), dataBean.getCount());
        itemView.setChannelNumColor(dataBean.getColor());
        itemView.setChecked(position == checkedPosition);
    }
}

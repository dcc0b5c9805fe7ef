/*
 * Renders each tab of a horizontal bar from one SalaryListBean.DataBean, labelled with its year
 * followed by 年; the item comes from the inherited getItem, and the tab is checked when its
 * position equals checkedPosition.
 */
package com.rallerel.oa.ui.module.salary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.oa.ui.module.salary.bean.SalaryListBean;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationItemView;

/** One tab per year of salary entries. */
public class SalaryHorizontalNavigationBar extends HorizontalNavigationBar<SalaryListBean.DataBean> {

    public SalaryHorizontalNavigationBar(Context context) {
        super(context);
    }

    public SalaryHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SalaryHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void renderingItemView(HorizontalNavigationItemView itemView, int position, int checkedPosition) {
        SalaryListBean.DataBean dataBean = getItem(position);
        // Every call sets spread, title and checked state afresh, so an item's look depends only
        // on this position and the checked position.
        itemView.setSpread(false);
        itemView.setChannelTitle(dataBean.getYear() + "年", 0);
        itemView.setChecked(position == checkedPosition);
    }
}

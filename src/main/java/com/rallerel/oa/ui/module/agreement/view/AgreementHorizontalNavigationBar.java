/*
 * Navigation bar specialised to Tabs.DataBean items: renderingItemView fills one item view from
 * the tab at a given index, showing the tab's name with its count, coloring the count, and
 * checking only the current index.
 */
package com.rallerel.oa.ui.module.agreement.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.rallerel.oa.ui.module.agreement.bean.Tabs;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationBar;
import com.rallerel.oa.widget.horizontal.HorizontalNavigationItemView;

public class AgreementHorizontalNavigationBar extends HorizontalNavigationBar<Tabs.DataBean> {


	public AgreementHorizontalNavigationBar(Context context) {
		super(context);
	}

	public AgreementHorizontalNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AgreementHorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Spread is always turned off, and checked is true only when i equals curIndex, so at most one
	 * item is checked.
	 */
	@Override public void renderingItemView(HorizontalNavigationItemView itemView, int i, int curIndex) {
		Tabs.DataBean dataBean = getItem(i);
		itemView.setSpread(false);
		itemView.setChannelTitle(dataBean.getName(), dataBean.getCount());
		itemView.setChannelNumColor(dataBean.getColor());
		itemView.setChecked(i==curIndex);
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}

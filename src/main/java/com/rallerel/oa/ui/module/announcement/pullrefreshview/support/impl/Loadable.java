/*
 * Contract for an object bound to a PullRefreshLayout that gets scroll offsets and speeds, and
 * starts or stops loading.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview.support.impl;

import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.PullRefreshLayout;

public interface Loadable {
	void setPullRefreshLayout(PullRefreshLayout layout);
	void onScrollChange(int layoutScrollY);
	boolean onScroll(float speed);
	boolean onStartFling(float speed);
	void startLoad();
	void stopLoad();
}

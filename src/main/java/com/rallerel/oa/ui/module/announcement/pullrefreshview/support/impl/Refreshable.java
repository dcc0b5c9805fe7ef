/*
 * Same shape as Loadable, but with startRefresh and stopRefresh: an object bound to a
 * PullRefreshLayout that gets scroll offsets and fling speeds.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview.support.impl;

import com.rallerel.oa.ui.module.announcement.pullrefreshview.layout.PullRefreshLayout;

public interface Refreshable {
    void setPullRefreshLayout(PullRefreshLayout layout);
    void onScrollChange(int layoutScrollY);
    boolean onScroll(float speed);
    boolean onStartFling(float speed);
    void startRefresh();
    void stopRefresh();
}

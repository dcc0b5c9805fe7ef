/*
 * Callback that receives a view's new and previous scroll offsets.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview.support.impl;

import android.view.View;

public interface OnScrollListener {
	void onScrollChanged(View scrollView, int x, int y, int oldX, int oldY);
}

/*
 * A LinearLayoutManager fixed to vertical orientation, not reversed, built from a Context alone.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 下拉刷新列表用的竖直布局管理器
 */
public class SmsLinearLayoutManager extends LinearLayoutManager {

    public SmsLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}

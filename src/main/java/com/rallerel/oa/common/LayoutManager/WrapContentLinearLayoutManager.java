/*
 * A LinearLayoutManager with the same constructors whose layout pass catches
 * IndexOutOfBoundsException and only prints it.
 */
package com.rallerel.oa.common.LayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据在布局过程中被替换时，RecyclerView 会抛出 IndexOutOfBoundsException（Inconsistency detected），
 * 这里吞掉该异常，下一次布局会按新数据重新排列
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The pass is abandoned with the stack trace logged; any other exception type still
            // propagates.
            e.printStackTrace();
        }
    }
}

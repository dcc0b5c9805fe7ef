package com.rallerel.oa.widget.wheel.listener;

/**
 * item选中回调接口
 */

public interface OnItemSelectedListener {
    /**
     * @param index 选中item下标
     */
    void onItemSelected(int index);
}

/*
 * Callback that receives one edited SynergyItemBean with its approval id and flags for
 * calculation, table item and file.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import com.rallerel.oa.entity.SynergyItemBean;

/**
 * 可编辑数据变化监听
 */
public interface ValueEditListener {
    void uploadValue(boolean isCalculate, boolean isTabItem, String approvalId, SynergyItemBean item, boolean isFile);
}

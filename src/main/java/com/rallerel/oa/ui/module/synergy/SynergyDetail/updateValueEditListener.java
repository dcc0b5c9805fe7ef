/*
 * Same callback shape as ValueEditListener, but it also receives a TableLinearLayout alongside the
 * edited item and its flags.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import com.rallerel.oa.entity.SynergyItemBean;
import com.rallerel.oa.ui.module.synergy.TableLinearLayout;

/**
 * 可编辑数据变化监听
 */
public interface updateValueEditListener {
    void uploadValue(boolean isCalculate, boolean isTabItem, String approvalId, SynergyItemBean item, TableLinearLayout tableLinearLayout, boolean isFile);
}

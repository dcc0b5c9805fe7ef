/*
 * Callback with no arguments, fired by AgreementItemLinearlayout when its offset button is tapped.
 */
package com.rallerel.oa.ui.module.agreement.listerner;

/**
 * 冲抵单位点击事件
 */
public interface ClickChooseListener {
	void choose();
}

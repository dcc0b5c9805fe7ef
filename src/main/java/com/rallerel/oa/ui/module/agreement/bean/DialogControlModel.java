/*
 * Holds two visibility flags, one for add and one for button.
 */
package com.rallerel.oa.ui.module.agreement.bean;

public class DialogControlModel {
	public boolean isShowAdd;
	public boolean isShowButton;
}

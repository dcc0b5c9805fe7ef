/*
 * Button description whose type picks its label, with lid and fund_type carried alongside.
 */
package com.rallerel.oa.ui.module.agreement.bean;

public class ButtonBean extends CommonItemBean {
	public static final int CHECK = 0;
	public static final int EDIT = 1;
	public static final int REGISTER = 3;
	public int type;
	private String buttonText;
	public String lid;
	public String fund_type;

	/**
	 * REGISTER, CHECK and EDIT map to fixed label strings; any other type returns the last label
	 * computed, or null if none was.
	 */
	public String getButtonText() {
		if(type==REGISTER){
			buttonText="登记";
		}else if(type==CHECK){
			buttonText="查看";
		}else if(type==EDIT){
			buttonText="编辑";
		}
		return buttonText;
	}
}

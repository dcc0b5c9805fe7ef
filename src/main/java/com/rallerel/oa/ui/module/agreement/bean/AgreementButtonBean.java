/*
 * List row data holding two button descriptions, each a ButtonBean.
 */
package com.rallerel.oa.ui.module.agreement.bean;

public class AgreementButtonBean extends CommonItemBean {
	public ButtonBean buttonBean0;
	public ButtonBean buttonBean1;
}

/*
 * List row data with a title, two text fields, lid and one checked flag.
 */
package com.rallerel.oa.ui.module.agreement.bean;

public class AgreementCheckBoxBean extends CommonItemBean {
	public String text1;
	public String text2;
	public String title;
	public String lid;
	public boolean checked1;
}

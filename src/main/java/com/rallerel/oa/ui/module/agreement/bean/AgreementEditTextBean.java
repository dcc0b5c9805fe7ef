/*
 * List row data for a title plus two tagged contents, each a label string and its content string.
 */
package com.rallerel.oa.ui.module.agreement.bean;

public class AgreementEditTextBean extends CommonItemBean {
	public String title;
	public String tag1;
	public String tag1Content;
	public String tag2;
	public String tag2Content;
	public String titleContent;
}

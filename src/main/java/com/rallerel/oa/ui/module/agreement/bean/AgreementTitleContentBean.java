/*
 * List row data pairing a title with content, plus flags for background, checkbox visibility and
 * checked state, and amount_type and contract_no strings.
 */
package com.rallerel.oa.ui.module.agreement.bean;

public class AgreementTitleContentBean extends CommonItemBean {
	public String title;
	public String id;
	public String content;
	public boolean isShowBg;
	public boolean isChecked;
	public boolean isShowCkBox;
	public String amount_type;
	public String contract_no;
}

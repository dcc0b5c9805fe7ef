/*
 * Plain string fields: opposite_id, expected amount and date, remark and fund_type.
 */
package com.rallerel.oa.ui.module.agreement.bean;

public class RegisterBean {
	public String opposite_id;
	public String expect_amount;
	public String expect_date;
	public String remark;
	public String fund_type;
}

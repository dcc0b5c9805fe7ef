/*
 * Selectable entry with an id, a title and a checked flag.
 */
package com.rallerel.oa.ui.module.agreement.bean;

public class GradeBean {
	public String id;
	public String title;
	public boolean isChecked;
}

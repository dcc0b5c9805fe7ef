/*
 * One named option with a checked flag.
 */
package com.rallerel.oa.ui.module.agreement.bean;

public class OpItem {
	public boolean isChecked;
	public String name;
}

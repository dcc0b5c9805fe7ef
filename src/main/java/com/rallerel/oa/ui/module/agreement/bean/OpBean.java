/*
 * Titled group of OpItem options with a background-color flag.
 */
package com.rallerel.oa.ui.module.agreement.bean;

import java.util.List;

public class OpBean {
	public String id;
	public String title;
	public List<OpItem> opItems;
	public boolean showBgColor;
}

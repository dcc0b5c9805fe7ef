/*
 * Wraps a CommonItemBean payload with a view-type code so a list adapter from the chad adapter
 * library can pick a row layout through MultiItemEntity.getItemType. The seven constants are the
 * codes callers pass to the constructor, and the wrapper also carries an id and a nested list of
 * further wrappers.
 */
package com.rallerel.oa.ui.module.agreement.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ModuleViewTypeData<T extends CommonItemBean> implements MultiItemEntity,Cloneable {
	public static final int LISTFOOTVIEW = 6;
	public static final int AGREEEDITTEXT = 5;
	public static final int COMMONLISTITEMSTYLE = 4;
	public static final int CHECKBOXITEMSTYLE = 3;
	public static final int LISTITEMSTYLE = 2;
	public static final int BUTTONITEMSTYLE = 1;
	public static final int TEXTITEMSTYLE = 0;
	/**
	 * Assigned only by the constructor, so the default is always overwritten and the type never
	 * changes after construction.
	 */
	private int itemType = TEXTITEMSTYLE;

	public String id;

	public T dataBean;
	public List<ModuleViewTypeData> beans;

	public ModuleViewTypeData(int itemType) {
		this.itemType = itemType;
	}

	@Override
	public int getItemType() {
		return itemType;
	}

	/**
	 * Object.clone gives a shallow copy: the clone shares dataBean and beans with the original,
	 * and Cloneable keeps the exception from being thrown.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}

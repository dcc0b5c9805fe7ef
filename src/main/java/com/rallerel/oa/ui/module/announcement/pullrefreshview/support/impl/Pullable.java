/*
 * Two boolean queries, isGetTop and isGetBottom, that a pullable view answers.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview.support.impl;

public interface Pullable {
	boolean isGetTop();
	boolean isGetBottom();
}

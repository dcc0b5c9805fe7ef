/*
 * Checks whether a class name resolves, using Class.forName and treating ClassNotFoundException as
 * false.
 */
package com.rallerel.oa.ui.module.announcement.pullrefreshview.support.utils;

public class Utils {

	public final static boolean isClassExists(String className) {
		try {
			Class.forName(className);
		} catch (ClassNotFoundException e) {
			return false;
		}
		return true;
	}
}

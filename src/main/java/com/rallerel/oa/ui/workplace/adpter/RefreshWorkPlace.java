/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.rallerel.oa.ui.workplace.adpter;

public class RefreshWorkPlace {
}

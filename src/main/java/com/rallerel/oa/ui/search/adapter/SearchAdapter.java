/*
 * Declares an empty public class with no fields or methods.
 */
package com.rallerel.oa.ui.search.adapter;

public class SearchAdapter {
}

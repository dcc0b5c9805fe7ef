/*
 * A single callback that takes no arguments and returns nothing.
 */
package com.rallerel.oa.ui.module.addressbook;

public interface OnBackListener {
    void onBack();
}

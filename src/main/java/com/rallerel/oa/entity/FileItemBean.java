/*
 * Holds a text item with edit and cancel-visibility flags. All three are set in the constructor
 * but remain public and mutable afterwards.
 */
package com.rallerel.oa.entity;

public class FileItemBean {
    public boolean canEdit;
    public String text;
    public boolean isShowCancel;

    public FileItemBean(String text, boolean canEdit, boolean showCancel) {
        this.text = text;
        this.canEdit = canEdit;
        this.isShowCancel = showCancel;
    }
}

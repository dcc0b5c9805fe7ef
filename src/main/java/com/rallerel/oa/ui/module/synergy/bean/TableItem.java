/*
 * Pairs a column name with its value; the empty constructor leaves both null for filling through
 * setters, while the two-argument one sets both at once.
 */
package com.rallerel.oa.ui.module.synergy.bean;

/**
 * 表格一列的名字和按行拼接的值
 */
public class TableItem {

    private String name;
    private String value;

    public TableItem() {
    }

    public TableItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

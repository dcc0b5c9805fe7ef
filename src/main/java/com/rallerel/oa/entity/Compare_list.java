/*
 * Holds one comparison row as a title string paired with a value string, both null until their
 * setters run.
 */
package com.rallerel.oa.entity;

/**
 * 对比字段里的一行：名称和值
 */
public class Compare_list {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * A pair of text fields, name and value, with getters and setters; it is Serializable and checks
 * nothing, so either field may be null.
 */
package com.rallerel.oa.ui.module.agreement.bean;

import java.io.Serializable;

/**
 * 履约计划卡片中的一行
 */
public class ContentListBean implements Serializable {
    private String name;
    private String value;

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

package com.rallerel.oa.ui.module.agreement.bean;

/**
 * One "name: value" line of a performance plan's card (content_list of /api/Fulfil/getPlanList).
 */
public class ContentListBean {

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

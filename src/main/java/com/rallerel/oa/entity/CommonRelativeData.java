/*
 * Holds one selectable entry of a relative list as an id string, a display name and a boolean
 * flag, all reached through plain accessors.
 */
package com.rallerel.oa.entity;

/**
 * 关联选择的一项；checked 为列表中的勾选状态
 */
public class CommonRelativeData {

    private String id;
    private String name;
    /**
     * A primitive boolean, so it is false until setChecked(true) is called.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

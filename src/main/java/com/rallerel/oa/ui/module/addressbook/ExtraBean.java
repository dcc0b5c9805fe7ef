/*
 * Holds one department entry of a person: its id, three name strings and a position, all plain
 * Strings with getters and setters; being Serializable lets it be written out inside
 * ContractBean's extra list.
 */
package com.rallerel.oa.ui.module.addressbook;

import java.io.Serializable;

/**
 * 人员所在的一个部门及职位
 */
public class ExtraBean implements Serializable {
    private String depart_id;
    private String depart_name;
    /**
     * depart_name, department and show_department are stored independently; nothing here derives
     * one from another.
     */
    private String department;
    private String show_department;
    private String position;

    public String getDepart_id() {
        return depart_id;
    }

    public void setDepart_id(String depart_id) {
        this.depart_id = depart_id;
    }

    public String getDepart_name() {
        return depart_name;
    }

    public void setDepart_name(String depart_name) {
        this.depart_name = depart_name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getShow_department() {
        return show_department;
    }

    public void setShow_department(String show_department) {
        this.show_department = show_department;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}

/*
 * Models the department-tree reply: a status code and msg around a flat list of
 * DepartmentSelectionBean. Each bean holds its id, parentid, name and counts, the users in
 * user_list, one ContractBean, a list of child beans and a choose flag, so a tree is formed by
 * nesting beans through that child list.
 */
package com.rallerel.oa.ui.module.synergy;

import com.rallerel.oa.ui.module.addressbook.ContractBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门树；departmentSelectionBeans 为本地按 parentid 组装的下级部门
 */
public class DepartmentSelectinoEntity {
    private int code;
    private String msg;
    /**
     * data has no initializer, so it is null until set and callers must check it before iterating.
     */
    private List<DepartmentSelectionBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DepartmentSelectionBean> getData() {
        return data;
    }

    public void setData(List<DepartmentSelectionBean> data) {
        this.data = data;
    }

    /**
     * One node of the tree; id and parentid are both strings, so linking a child to its parent
     * means comparing them with equals, not ==.
     */
    public static class DepartmentSelectionBean {
        private String id;
        private String name;
        private String parentid;
        private String rank;
        private String department;
        /**
         * user_num and all_user_num are kept as strings; any arithmetic or sorting on them needs
         * parsing first, which throws on non-numeric text.
         */
        private String user_num;
        private String all_user_num;
        /**
         * user_list has no initializer and stays null until set, unlike the child list below.
         */
        private List<ContractBean> user_list;
        private ContractBean contractBean;
        /**
         * Starts as an empty ArrayList so children can be added without a null check; after
         * setDepartmentSelectionBeans the bean holds whatever list was passed, including null.
         */
        private List<DepartmentSelectionBean> departmentSelectionBeans = new ArrayList<>();
        private boolean choose;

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

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        public String getAll_user_num() {
            return all_user_num;
        }

        public void setAll_user_num(String all_user_num) {
            this.all_user_num = all_user_num;
        }

        public List<ContractBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<ContractBean> user_list) {
            this.user_list = user_list;
        }

        public ContractBean getContractBean() {
            return contractBean;
        }

        public void setContractBean(ContractBean contractBean) {
            this.contractBean = contractBean;
        }

        public List<DepartmentSelectionBean> getDepartmentSelectionBeans() {
            return departmentSelectionBeans;
        }

        public void setDepartmentSelectionBeans(List<DepartmentSelectionBean> departmentSelectionBeans) {
            this.departmentSelectionBeans = departmentSelectionBeans;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}

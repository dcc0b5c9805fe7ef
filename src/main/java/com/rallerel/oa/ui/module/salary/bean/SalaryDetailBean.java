/*
 * Holds a payslip detail response: a code, a message and a data object with a title, the real
 * salary as a string and a list of name/value rows. SalaryDetailAdapter shows each ListBean as one
 * row, name on the left and value on the right. Every amount is text, so nothing here parses or
 * sums the values.
 */
package com.rallerel.oa.ui.module.salary.bean;

import java.util.List;

/**
 * 工资条详情
 */
public class SalaryDetailBean {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * Kept as a string; no numeric check is done here.
         */
        private String real_salary;
        /**
         * Null until setList; SalaryDetailAdapter calls size() on the list it holds, so a null
         * list must not reach it.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReal_salary() {
            return real_salary;
        }

        public void setReal_salary(String real_salary) {
            this.real_salary = real_salary;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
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
    }
}

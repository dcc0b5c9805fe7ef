/*
 * Holds salary entries grouped by year: data has one DataBean per year, each with its list of
 * entries carrying an id, a type and a title. SalaryHorizontalNavigationBar makes one tab per
 * DataBean, and SalaryListAdapter shows the entries of one year, reading type 1 as 工资 and any
 * other value as 奖金.
 */
package com.rallerel.oa.ui.module.salary.bean;

import java.util.List;

/**
 * 工资条列表，按年分组
 */
public class SalaryListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Used as the tab text with 年 appended to the number.
         */
        private int year;
        private List<ListBean> list;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            /**
             * An int that defaults to 0, which SalaryListAdapter shows as 奖金, since only 1 means
             * 工资.
             */
            private int type;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}

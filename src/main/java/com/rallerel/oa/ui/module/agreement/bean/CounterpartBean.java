/*
 * Holds a selection-list reply: an int code and msg around a DataBean that wraps one list of
 * ListBean entries, each with an id, a title and a checked flag. All members only get or set
 * fields, nothing is validated, and a reply whose data or list was never set reads back as null
 * rather than empty.
 */
package com.rallerel.oa.ui.module.agreement.bean;

import java.util.List;

/**
 * 相对方、艺人等选择列表
 */
public class CounterpartBean {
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

    /**
     * Wrapper whose only content is the list; callers go through getData().getList() and must
     * handle null at either step.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String title;
            /**
             * Kept as a String, not a boolean, so its values are not interpreted anywhere in this
             * class.
             */
            private String checked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getChecked() {
                return checked;
            }

            public void setChecked(String checked) {
                this.checked = checked;
            }
        }
    }
}

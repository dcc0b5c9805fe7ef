/*
 * Holds the artist list reply: an integer code, a message and a list of artists with an id, a name
 * and an avatar address. It has getters only, so its fields are filled by direct field access.
 */
package com.rallerel.oa.ui.workbench.artisttrip.bean;

import java.util.List;

/**
 * /api/Star/getList: the artists free in the asked date range.
 */
public class StarListBean {

    private int code;
    private String msg;
    /**
     * Stays null unless the reply filled it. ArtisTripAdapter binds each entry.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is a string, not a number.
         */
        private String form_data_id;
        private String name;
        private String avatar_url;

        public String getForm_data_id() {
            return form_data_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }
}

/*
 * Stores one mini-program package as a LitePal table row: its id, wgt download URL, type, version
 * and the local path of the downloaded file. CrmManager saves and looks up these rows through
 * DbManager, and Serializable allows the object to be serialized.
 */
package com.rallerel.oa.ui.module.crm.bean;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * @Title 获取uniapp服务bean
 */
public class CrmBean extends LitePalSupport implements Serializable {
    private static final long serialVersionUID = 1711417535897364003L;
    /**
     * Absolute path of the downloaded .wgt file; an empty value or a missing file means the
     * package has to be fetched again.
     */
    private String uniapp_localpath;
    private String uniapp_wgt_url;
    private String uniapp_type;
    private String uniapp_version;
    /**
     * LitePal keeps this column unique, so there is at most one row per id; a row saved without an
     * id stores "unknown".
     */
    @Column(unique = true, defaultValue = "unknown")
    private String uniapp_id;

    public String getUniapp_localpath() {
        return uniapp_localpath;
    }

    public void setUniapp_localpath(String uniapp_localpath) {
        this.uniapp_localpath = uniapp_localpath;
    }

    public String getUniapp_wgt_url() {
        return uniapp_wgt_url;
    }

    public void setUniapp_wgt_url(String uniapp_wgt_url) {
        this.uniapp_wgt_url = uniapp_wgt_url;
    }

    public String getUniapp_type() {
        return uniapp_type;
    }

    public void setUniapp_type(String uniapp_type) {
        this.uniapp_type = uniapp_type;
    }

    public String getUniapp_version() {
        return uniapp_version;
    }

    public void setUniapp_version(String uniapp_version) {
        this.uniapp_version = uniapp_version;
    }

    public String getUniapp_id() {
        return uniapp_id;
    }

    public void setUniapp_id(String uniapp_id) {
        this.uniapp_id = uniapp_id;
    }
}

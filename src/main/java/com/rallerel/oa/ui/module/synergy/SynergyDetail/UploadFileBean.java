/*
 * Describes one uploaded file by id, name, ext and url, all strings with no checks; it is
 * Serializable, so a list of these can be kept in a Bundle or passed in an Intent extra.
 */
package com.rallerel.oa.ui.module.synergy.SynergyDetail;

import java.io.Serializable;

/**
 * 上传后的文件
 */
public class UploadFileBean implements Serializable {
    private String id;
    private String name;
    private String ext;
    private String url;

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

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.rallerel.oa.ui.module.announcement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 附件；也是下载记录（DbManager 按 fileid 查找）
 */
public class AttachmentListBean extends LitePalSupport implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 服务端的附件id（JSON 的 id）；id 列是数据库主键，所以存为 fileid */
    @SerializedName("id")
    private String fileid;
    private String name;
    private String ext;
    private String size;
    /** 附件地址 */
    private String object;
    /** 本地文件路径 */
    private String filePath;
    /** 0 下载，1 上传 */
    private int pagetype;

    public String getId() {
        return fileid;
    }

    public void setId(String id) {
        this.fileid = id;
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getPagetype() {
        return pagetype;
    }

    public void setPagetype(int pagetype) {
        this.pagetype = pagetype;
    }
}

/*
 * Describes one attachment and, as a LitePalSupport subclass, is a LitePal model whose instances
 * can be stored in the local database. Gson fills its fields from a reply; filePath and pagetype
 * are not tied to any serialized name and are set locally. It is Serializable and every member is
 * a plain accessor.
 */
package com.rallerel.oa.ui.module.announcement;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

/**
 * 附件；下载到本地后存入数据库（fileid 为附件 id），filePath 为本地路径，pagetype 为 0 时显示下载、1 时显示上传
 */
public class AttachmentListBean extends LitePalSupport implements Serializable {
    /**
     * Gson reads the JSON key "id" into fileid, while the accessors keep the names getId and
     * setId.
     */
    @SerializedName("id")
    private String fileid;
    private String name;
    private String ext;
    private String size;
    private String object;
    /**
     * Empty until a local copy exists; nothing here checks that the path points to a real file.
     */
    private String filePath;
    /**
     * An int, so an attachment whose pagetype was never set reads as 0.
     */
    private int pagetype;

    public String getId() {
        return fileid;
    }

    public void setId(String fileid) {
        this.fileid = fileid;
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

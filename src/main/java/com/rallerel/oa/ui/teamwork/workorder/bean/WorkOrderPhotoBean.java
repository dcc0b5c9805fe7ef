/*
 * Describes one picture of a work order for the preview viewer, with a path, an int type and an
 * oss_id, and getUrl() hands the path to the IThumbViewInfo preview API. Parcelable support writes
 * and reads only the path, so after a Parcel round trip type is 0 and oss_id is null.
 */
package com.rallerel.oa.ui.teamwork.workorder.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * @ description: 工单图片添加的辅助bean
 */
public class WorkOrderPhotoBean implements IThumbViewInfo {
    /**
     * 路径
     */
    private String path;
    /**
     * 类型
     */
    private int type;
    /**
     * 图片当前id
     */
    private String oss_id;

    public WorkOrderPhotoBean() {
    }

    /**
     * Field constructor; the no-argument one leaves path and oss_id null and type 0.
     */
    public WorkOrderPhotoBean(String path, int type, String oss_id) {
        this.path = path;
        this.type = type;
        this.oss_id = oss_id;
    }

    public String getOss_id() {
        return oss_id;
    }

    public void setOss_id(String oss_id) {
        this.oss_id = oss_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return path;
    }

    @Override
    public Rect getBounds() {
        return null;
    }

    @Override
    @Nullable
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must write and read in the same order, so
        // adding a parcelled field means changing both together.
        dest.writeString(this.path);
    }

    protected WorkOrderPhotoBean(Parcel in) {
        this.path = in.readString();
    }

    public static final Parcelable.Creator<WorkOrderPhotoBean> CREATOR = new Parcelable.Creator<WorkOrderPhotoBean>() {
        @Override
        public WorkOrderPhotoBean createFromParcel(Parcel source) {
            return new WorkOrderPhotoBean(source);
        }

        @Override
        public WorkOrderPhotoBean[] newArray(int size) {
            return new WorkOrderPhotoBean[size];
        }
    };
}

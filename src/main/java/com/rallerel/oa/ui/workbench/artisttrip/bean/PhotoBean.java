/*
 * Holds one image address for the preview library's IThumbViewInfo, so the image can be passed
 * along as a Parcelable. Only the url is written to and read from the parcel. No bounds and no
 * video address are given.
 */
package com.rallerel.oa.ui.workbench.artisttrip.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 预览图片用的bean：一张图片的地址
 */
public class PhotoBean implements IThumbViewInfo {
    private String url;

    /**
     * The empty constructor leaves url null until setUrl is called.
     */
    public PhotoBean() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        // No thumbnail bounds are supplied.
        return null;
    }

    @Override
    @Nullable
    public String getVideoUrl() {
        // No video is attached to this item.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only the url; the Parcel constructor below has to read fields in the
        // same order this method writes them.
        dest.writeString(this.url);
    }

    /**
     * Used by CREATOR to rebuild the object from a parcel.
     */
    protected PhotoBean(Parcel in) {
        this.url = in.readString();
    }

    /**
     * The static CREATOR field is how Android rebuilds PhotoBean objects from a parcel.
     */
    public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}

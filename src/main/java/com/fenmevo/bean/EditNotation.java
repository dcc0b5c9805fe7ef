package com.fenmevo.bean;

import java.io.Serializable;

/**
 * Serializable settings for an image annotation: the image bytes, a permission type, an annotation
 * type and an author.
 */
public class EditNotation implements Serializable {

    /**
     * The setter stores this same array and the getter returns it, so later changes to it by
     * either side affect the bean.
     */
    private byte[] annotImgData;//图片流
    /**
     * This field starts at 2 and annotType starts at 1 until a setter changes them.
     */
    private int annotPermissionsType = 2;//1允许所有用户编辑   2仅创建者可编辑
    private int annotType = 1;//1图片
    private String annotAuthor;


    public byte[] getAnnotImgData() {
        return annotImgData;
    }

    public void setAnnotImgData(byte[] annotImgData) {
        this.annotImgData = annotImgData;
    }

    public int getAnnotPermissionsType() {
        return annotPermissionsType;
    }

    public void setAnnotPermissionsType(int annotPermissionsType) {
        this.annotPermissionsType = annotPermissionsType;
    }

    public int getAnnotType() {
        return annotType;
    }

    public void setAnnotType(int annotType) {
        this.annotType = annotType;
    }

    public String getAnnotAuthor() {
        return annotAuthor;
    }

    public void setAnnotAuthor(String annotAuthor) {
        this.annotAuthor = annotAuthor;
    }
}

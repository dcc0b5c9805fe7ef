/*
 * Serializable description of one custom reader button: an int image reference and a label string,
 * read and written through plain accessors.
 */
package com.fenmevo.bean;

import java.io.Serializable;

/**
 * 阅读器自定义按钮：图标与文字
 */
public class AztReaderUiBean implements Serializable {

    /**
     * Stays 0 until setFunctionImg is called.
     */
    private int functionImg;
    private String functionTxt;

    public int getFunctionImg() {
        return functionImg;
    }

    public void setFunctionImg(int functionImg) {
        this.functionImg = functionImg;
    }

    public String getFunctionTxt() {
        return functionTxt;
    }

    public void setFunctionTxt(String functionTxt) {
        this.functionTxt = functionTxt;
    }
}

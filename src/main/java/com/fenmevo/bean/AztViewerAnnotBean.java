/*
 * Serializable request sent to the reader, holding an int action code and an annotation image
 * path. Both values are fixed by the constructor because the class has no setters.
 */
package com.fenmevo.bean;

import java.io.Serializable;

/**
 * 发给阅读器的注释请求：动作与注释图片路径
 */
public class AztViewerAnnotBean implements Serializable {

    private int viewerAction;
    private String annotImageFilePath;

    public AztViewerAnnotBean(int viewerAction, String annotImageFilePath) {
        this.viewerAction = viewerAction;
        this.annotImageFilePath = annotImageFilePath;
    }

    public int getViewerAction() {
        return viewerAction;
    }

    public String getAnnotImageFilePath() {
        return annotImageFilePath;
    }
}

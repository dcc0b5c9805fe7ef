/*
 * Immutable event whose single flag is fixed in the constructor; there is no setter, so each
 * change of state needs a new instance.
 */
package com.rallerel.oa.eventbean;

/**
 * uniapp 下载中（显示加载框）或下载结束（关闭加载框）
 */
public class UniAppDownLoadEvent {

    private boolean showDialog;

    public UniAppDownLoadEvent(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }
}

/*
 * Callback for opening a scanned target: start first, then success or failure.
 */
package com.rallerel.oa.ui.qr;

public interface ActionResultListener {

    //调用开始
    void startOpen();

    //调用结束
    void openSuccess();

    void openFailed();
}

/*
 * Holds one single-object response: resultCode, resultMsg, currentTime and the typed data, filled
 * by BaseCallback's setters before onResponse sees it.
 */
package com.rallerel.message.xuan.xuanhttplibrary.okhttp.result;


public class ObjectResult<T> {
    private int resultCode;
    private String resultMsg;
    private long currentTime;
    /**
     * Left null when the body has no data or when BaseCallback's class is Void.
     */
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

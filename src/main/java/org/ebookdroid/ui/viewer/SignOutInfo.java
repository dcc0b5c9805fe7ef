/*
 * Result of a signing call: a success flag, a hash string and a page number, set once in the
 * constructor and read through getters.
 */
package org.ebookdroid.ui.viewer;

/**
 * 签章结果：是否成功、签名摘要与所在页
 */
public class SignOutInfo {

    private boolean result;
    private String hashData;
    private int pageNum;

    public SignOutInfo(boolean result, String hashData, int pageNum) {
        this.result = result;
        this.hashData = hashData;
        this.pageNum = pageNum;
    }

    public boolean isResult() {
        return result;
    }

    public String getHashData() {
        return hashData;
    }

    public int getPageNum() {
        return pageNum;
    }
}

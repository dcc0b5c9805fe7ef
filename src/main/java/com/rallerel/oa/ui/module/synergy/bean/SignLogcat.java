/*
 * Holds a PDF path with its seal count and its deleted-seal count. The counts are plain ints set
 * and read independently, so nothing keeps the deleted count within the total.
 */
package com.rallerel.oa.ui.module.synergy.bean;

public class SignLogcat {
    private String pdfPath;
    //文件的印章数量
    private int signNumber;
    //文件被删除的印章数量
    private int deletSignNumber;

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public int getDeletSignNumber() {
        return deletSignNumber;
    }

    public void setDeletSignNumber(int deletSignNumber) {
        this.deletSignNumber = deletSignNumber;
    }
}

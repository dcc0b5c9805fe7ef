/*
 * Immutable-looking holder that carries a PDF path and an ossId together as one event object,
 * though both values can be replaced through setters after construction.
 */
package com.rallerel.oa.eventbean;

public class SignPdfEvent {

    private String pdfPath;

    private String ossId;

    public SignPdfEvent(String pdfPath,String ossId){
        this.pdfPath = pdfPath;
        this.ossId = ossId;
    }

    public String getOssId() {
        return ossId;
    }

    public void setOssId(String ossId) {
        this.ossId = ossId;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }
}

/*
 * Serializable document validation result that holds a status and signature info as two strings.
 * The status is text, so compare it with the string "0" rather than with a number.
 */
package com.fenmevo.bean;

import java.io.Serializable;

/**
 * 文档验证结果：DOCSTATUS 0为正常，DOCSIGNINFO为签章信息
 */
public class BatchValidationBean implements Serializable {

    private String DOCSIGNINFO;
    private String DOCSTATUS;

    public String getDOCSIGNINFO() {
        return DOCSIGNINFO;
    }

    public void setDOCSIGNINFO(String DOCSIGNINFO) {
        this.DOCSIGNINFO = DOCSIGNINFO;
    }

    public String getDOCSTATUS() {
        return DOCSTATUS;
    }

    public void setDOCSTATUS(String DOCSTATUS) {
        this.DOCSTATUS = DOCSTATUS;
    }
}

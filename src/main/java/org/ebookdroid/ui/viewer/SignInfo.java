/*
 * Holder for one signature's details: an int flag and six strings, set only through the
 * constructor and read back through getters.
 */
package org.ebookdroid.ui.viewer;

/**
 * 文档中一个签章的信息
 */
public class SignInfo {

    /**
     * The flag is stored without any range check.
     */
    private int flag;
    private String signDate;
    private String cert_subject;
    private String cert_issuer;
    private String contactInfo;
    private String signReason;
    private String signer_name;

    /**
     * Order matters, as six of the parameters are Strings: date, subject, issuer, contact info,
     * reason, then signer name; a swap still compiles.
     */
    public SignInfo(int flag, String signDate, String cert_subject, String cert_issuer,
                    String contactInfo, String signReason, String signer_name) {
        this.flag = flag;
        this.signDate = signDate;
        this.cert_subject = cert_subject;
        this.cert_issuer = cert_issuer;
        this.contactInfo = contactInfo;
        this.signReason = signReason;
        this.signer_name = signer_name;
    }

    public int getFlag() {
        return flag;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getCert_subject() {
        return cert_subject;
    }

    public String getCert_issuer() {
        return cert_issuer;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getSignReason() {
        return signReason;
    }

    public String getSigner_name() {
        return signer_name;
    }
}

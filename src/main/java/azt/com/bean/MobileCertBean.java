/*
 * One certificate entry with serial number, DN, algorithm, status and validity bounds, all kept as
 * strings; only getters exist, so values come from deserialization.
 */
package azt.com.bean;

import java.io.Serializable;

/**
 * 用户证书列表中的一项
 */
public class MobileCertBean implements Serializable {

    private String certSn;
    private String certDn;
    private String certAlgm;
    private String certStatus;
    /**
     * Validity bounds are kept as text in the format the source supplied and are not parsed here.
     */
    private String notBefore;
    private String notAfter;

    public String getCertSn() {
        return certSn;
    }

    public String getCertDn() {
        return certDn;
    }

    public String getCertAlgm() {
        return certAlgm;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public String getNotBefore() {
        return notBefore;
    }

    public String getNotAfter() {
        return notAfter;
    }
}

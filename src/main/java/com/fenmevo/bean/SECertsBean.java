package com.fenmevo.bean;

import java.io.Serializable;

/**
 * Serializable bean holding cert_name, cert_type, pfx_data, pfx_pswd and cert_dn as Strings, each
 * null until its setter runs and stored without validation.
 */
public class SECertsBean implements Serializable {

    /**
     * The same five field names also appear in SESealBean, but nothing in either class copies
     * values between the two.
     */
    private String cert_name;
    private String cert_type;
    private String pfx_data;
    private String pfx_pswd;
    private String cert_dn;

    public String getCert_name() {
        return cert_name;
    }

    public void setCert_name(String cert_name) {
        this.cert_name = cert_name;
    }

    public String getCert_type() {
        return cert_type;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public String getPfx_data() {
        return pfx_data;
    }

    public void setPfx_data(String pfx_data) {
        this.pfx_data = pfx_data;
    }

    public String getPfx_pswd() {
        return pfx_pswd;
    }

    public void setPfx_pswd(String pfx_pswd) {
        this.pfx_pswd = pfx_pswd;
    }

    public String getCert_dn() {
        return cert_dn;
    }

    public void setCert_dn(String cert_dn) {
        this.cert_dn = cert_dn;
    }
}

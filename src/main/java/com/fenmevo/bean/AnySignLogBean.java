/*
 * Serializable log record whose String fields (user, device, business number, file, certificate,
 * seal, signing and state values) are filled and read one by one through getters and setters.
 */
package com.fenmevo.bean;

import java.io.Serializable;

public class AnySignLogBean implements Serializable {

    /**
     * Every field except sign_component starts as null, so readers must expect null for anything
     * no setter has filled.
     */
    private String user_id;
    private String mobile_uuid;
    private String business_no;
    private String file_name;
    private String cert_serial_num;
    /**
     * cert, cert_serial_num and cert_thumbprint are separate Strings; nothing in this class checks
     * that they describe the same certificate.
     */
    private String cert;
    private String cert_thumbprint;
    /**
     * pfx_passwd is an ordinary field, so it is written out with the rest of the bean when the
     * object is serialized.
     */
    private String pfx_passwd;
    private String seal_id;
    private String seal_name;
    private String file_hash;
    /**
     * Defaults to "2". It is the only field with a preset value, and setSign_component replaces
     * it.
     */
    private String sign_component = "2";
    private String seal_type;
    /**
     * sign_time is kept as a String, so its format is whatever the caller passes; nothing here
     * parses or validates it.
     */
    private String sign_time;
    private String operate_type;
    private String state;
    private String fail_reason;
    private String remarks;

    /**
     * Each accessor stores or returns the reference exactly as given, with no trimming, copying or
     * validation.
     */
    public String getCert_serial_num() {
        return cert_serial_num;
    }

    public void setCert_serial_num(String cert_serial_num) {
        this.cert_serial_num = cert_serial_num;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getPfx_passwd() {
        return pfx_passwd;
    }

    public void setPfx_passwd(String pfx_passwd) {
        this.pfx_passwd = pfx_passwd;
    }

    public String getSign_component() {
        return sign_component;
    }

    public void setSign_component(String sign_component) {
        this.sign_component = sign_component;
    }

    public String getSeal_type() {
        return seal_type;
    }

    public void setSeal_type(String seal_type) {
        this.seal_type = seal_type;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(String operate_type) {
        this.operate_type = operate_type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFile_hash() {
        return file_hash;
    }

    public void setFile_hash(String file_hash) {
        this.file_hash = file_hash;
    }

    public String getBusiness_no() {
        return business_no;
    }

    public void setBusiness_no(String business_no) {
        this.business_no = business_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCert_thumbprint() {
        return cert_thumbprint;
    }

    public void setCert_thumbprint(String cert_thumbprint) {
        this.cert_thumbprint = cert_thumbprint;
    }

    public String getSeal_id() {
        return seal_id;
    }

    public void setSeal_id(String seal_id) {
        this.seal_id = seal_id;
    }

    public String getSeal_name() {
        return seal_name;
    }

    public void setSeal_name(String seal_name) {
        this.seal_name = seal_name;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getMobile_uuid() {
        return mobile_uuid;
    }

    public void setMobile_uuid(String mobile_uuid) {
        this.mobile_uuid = mobile_uuid;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}

package com.fenmevo.bean;

import java.io.Serializable;

/**
 * Serializable seal record read by SESealListAdapt. seal_format picks how seal_data becomes image
 * bytes, seal_width and seal_height cap the seal's ImageView, and the adapter stores the decoded
 * bytes back in seal_bit. The record also carries PFX and certificate fields under the same names
 * that SECertsBean uses.
 */
public class SESealBean implements Serializable {
    private String seal_id;
    private String img_data;
    private String pfx_data;
    private String pfx_pswd;

    /**
     * SESealListAdapt.getView fills this only once the row is shown; before that it is null unless
     * set elsewhere.
     */
    private byte[] seal_bit;//图片内容
    private String seal_name;
    private String seal_code;
    /**
     * SESealListAdapt treats 1 as Base64 image data. It treats every other value, including the
     * default 0, as data to pass to aztSignVerify.getImgFromSESeal.
     */
    private int seal_format;
    private String seal_data;
    /**
     * Both default to 0 and go straight to setMaxWidth and setMaxHeight on the seal's ImageView,
     * so an unset size passes 0 as the maximum.
     */
    private int seal_width = 0;
    private int seal_height = 0;
    /**
     * Defaults to "2". Its accessors are getSealType and setSealType, not the underscore form used
     * for the other fields.
     */
    private String seal_type = "2";
    private String seal_img;

    private String cert_name;
    private String cert_type;
    private String cert_dn;
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSeal_id() {
        return seal_id;
    }

    public void setSeal_id(String seal_id) {
        this.seal_id = seal_id;
    }

    public String getImg_data() {
        return img_data;
    }

    public void setImg_data(String img_data) {
        this.img_data = img_data;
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

    /**
     * The byte array is stored and returned as the same reference, without copying.
     */
    public byte[] getSeal_bit() {
        return seal_bit;
    }

    public void setSeal_bit(byte[] seal_bit) {
        this.seal_bit = seal_bit;
    }

    public String getSeal_name() {
        return seal_name;
    }

    public void setSeal_name(String seal_name) {
        this.seal_name = seal_name;
    }

    public String getSeal_code() {
        return seal_code;
    }

    public void setSeal_code(String seal_code) {
        this.seal_code = seal_code;
    }

    public int getSeal_format() {
        return seal_format;
    }

    public void setSeal_format(int seal_format) {
        this.seal_format = seal_format;
    }

    public String getSeal_data() {
        return seal_data;
    }

    public void setSeal_data(String seal_data) {
        this.seal_data = seal_data;
    }

    public int getSeal_width() {
        return seal_width;
    }

    public void setSeal_width(int seal_width) {
        this.seal_width = seal_width;
    }

    public int getSeal_height() {
        return seal_height;
    }

    public void setSeal_height(int seal_height) {
        this.seal_height = seal_height;
    }

    public String getSealType() {
        return seal_type;
    }

    public void setSealType(String seal_type) {
        this.seal_type = seal_type;
    }

    public String getSeal_img() {
        return seal_img;
    }

    public void setSeal_img(String seal_img) {
        this.seal_img = seal_img;
    }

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

    public String getCert_dn() {
        return cert_dn;
    }

    public void setCert_dn(String cert_dn) {
        this.cert_dn = cert_dn;
    }
}

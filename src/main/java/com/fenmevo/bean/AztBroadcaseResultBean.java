package com.fenmevo.bean;

import java.io.Serializable;

/**
 * Serializable result holder pairing an int tag and a boolean outcome with a success string and an
 * error string, all set together by the constructor.
 */
public class AztBroadcaseResultBean implements Serializable {

    private int tag;
    private boolean resultBool;
    private String success;
    private String erro;

    /**
     * There is no no-argument constructor, so every instance needs all four values at creation;
     * setters can change them afterwards.
     */
    public AztBroadcaseResultBean(int tag, boolean resultBool, String success, String erro) {
        this.tag = tag;
        this.resultBool = resultBool;
        this.success = success;
        this.erro = erro;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isResultBool() {
        return resultBool;
    }

    public void setResultBool(boolean resultBool) {
        this.resultBool = resultBool;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getErro() {
        return erro;
    }

    public void setErro(String erro) {
        this.erro = erro;
    }
}

package com.fenmevo.bean;

import java.io.Serializable;

/**
 * Serializable bean of three Strings (cerData, algorithm and privateHalf), set and read through
 * plain accessors with no defaults or validation, so each is null until set.
 */
public class MobileSignSomeBean implements Serializable {
    private String cerData;
    private String algorithm;
    private String privateHalf;

    public String getPrivateHalf() {
        return privateHalf;
    }

    public void setPrivateHalf(String privateHalf) {
        this.privateHalf = privateHalf;
    }

    public String getCerData() {
        return cerData;
    }

    public void setCerData(String cerData) {
        this.cerData = cerData;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }
}

/*
 * Serializable holder that groups device, application, container and driver values, a container
 * certificate type and a PlatformInfoData object, all filled and read through plain getters and
 * setters.
 */
package com.fenmevo.bean;

import com.fenmevo.data.PlatformInfoData;

import java.io.Serializable;

public class DriverSignObject implements Serializable {

    private String deviceName;
    private String appName;
    private String containerName;
    /**
     * The String fields start as null, and none of the setters validates or trims its argument.
     */
    private String appPIN;
    private String authCode;
    private String driverId;
    private String driverName;
    /**
     * driverClazz is only stored and returned here; nothing in this class loads or instantiates
     * anything from it.
     */
    private String driverClazz;
    private String driverDescribe;
    /**
     * Being an int, it reads 0 until setContainerCertType is called, so an unset object reports
     * the "none" type.
     */
    private int containerCertType;//当前容器证书类型[0:没有]

    /**
     * Serializing this object also serializes platformInfoData. When that field is non-null, its
     * runtime class must implement Serializable, or writeObject throws NotSerializableException.
     */
    private PlatformInfoData platformInfoData;

    public PlatformInfoData getPlatformInfoData() {
        return platformInfoData;
    }

    public void setPlatformInfoData(PlatformInfoData platformInfoData) {
        this.platformInfoData = platformInfoData;
    }

    public int getContainerCertType() {
        return containerCertType;
    }

    public void setContainerCertType(int containerCertType) {
        this.containerCertType = containerCertType;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPIN() {
        return appPIN;
    }

    public void setAppPIN(String appPIN) {
        this.appPIN = appPIN;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverClazz() {
        return driverClazz;
    }

    public void setDriverClazz(String driverClazz) {
        this.driverClazz = driverClazz;
    }

    public String getDriverDescribe() {
        return driverDescribe;
    }

    public void setDriverDescribe(String driverDescribe) {
        this.driverDescribe = driverDescribe;
    }
}

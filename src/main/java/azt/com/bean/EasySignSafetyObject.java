/*
 * A plain mutable bean that carries one request's inputs and outputs: the bytes to work on and
 * their length, integer selectors for the certificate, signature, hash and symmetric algorithms,
 * text slots for the signing and encryption results, key material, and account, device and
 * business identifiers. Each getter and setter stores or returns the value as given, with no
 * checks or conversions. Callers fill in only the fields an operation needs and read back the
 * rest. Because it implements Serializable, the whole object can travel as one Serializable value.
 */
package azt.com.bean;

import java.io.Serializable;

/**
 * 手机盾接口的入参：服务地址与账户信息，签名/加密的数据与算法
 */
public class EasySignSafetyObject implements Serializable {

    /**
     * The array reference is stored and returned as it is, not copied, so a caller that changes
     * the array after setContent also changes what this object holds.
     */
    private byte[] content;
    /**
     * Kept apart from content and never derived from it, because setContent leaves it untouched; a
     * caller that sets a 5-byte array and needs the length must also set this to 5.
     */
    private int contentLength;
    /**
     * Being a primitive int, an unset value reads as 0, which by the code list above is the SM2
     * choice.
     */
    private int certAlgm;//0 SM2 1 RSA
    /**
     * signType and hashType are integer codes whose meanings are not defined here; both read 0
     * until set.
     */
    private int signType;
    private int hashType;
    /**
     * Reads 0 until set, which matches neither listed code.
     */
    private int encryptType;//1 AES 2 3DES
    /**
     * Text slots for a signature and a ciphertext; nothing in this class computes them.
     */
    private String signedValue;
    private String encryptionValue;
    /**
     * Certificate text, stored exactly as supplied.
     */
    private String certBaseStr;
    private String key1;//对称密钥；3DES 为三个 8 字节密钥依次相连
    /**
     * Text counterpart to key1 for the symmetric cipher chosen by encryptType; no format is
     * checked here.
     */
    private String iv;
    /**
     * This field and those below hold service, account, device and business details; each String
     * stays null until its setter is called.
     */
    private String serviceUrl;
    private String userId;
    private String accout;//账号
    private String password;
    private String version;
    private String ip;
    private String mac;
    private String osVersion;
    private String businessId;
    private String deviceId;
    private String deviceName;
    private String revokeReason;
    private String idNumber;
    private String userName;
    private String accessPwd;

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public int getCertAlgm() {
        return certAlgm;
    }

    public void setCertAlgm(int certAlgm) {
        this.certAlgm = certAlgm;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public int getHashType() {
        return hashType;
    }

    public void setHashType(int hashType) {
        this.hashType = hashType;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public String getSignedValue() {
        return signedValue;
    }

    public void setSignedValue(String signedValue) {
        this.signedValue = signedValue;
    }

    public String getEncryptionValue() {
        return encryptionValue;
    }

    public void setEncryptionValue(String encryptionValue) {
        this.encryptionValue = encryptionValue;
    }

    public String getCertBaseStr() {
        return certBaseStr;
    }

    public void setCertBaseStr(String certBaseStr) {
        this.certBaseStr = certBaseStr;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccout() {
        return accout;
    }

    public void setAccout(String accout) {
        this.accout = accout;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getRevokeReason() {
        return revokeReason;
    }

    public void setRevokeReason(String revokeReason) {
        this.revokeReason = revokeReason;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccessPwd() {
        return accessPwd;
    }

    public void setAccessPwd(String accessPwd) {
        this.accessPwd = accessPwd;
    }
}

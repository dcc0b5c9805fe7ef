/*
 * Response object with getters only and no setters or constructor, so its fields can only be
 * filled reflectively, for example by gsonUtil.json2Bean, and they stay null when the JSON omits
 * them.
 */
package azt.com.bean;

/**
 * 证书查询应答：code 0 有证书，1/2/3 无可用证书；data为私钥分量、证书与算法
 */
public class GetCertInfoBean {

    /**
     * code is held as a String, so callers must compare it with "0" and not with the number 0.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String prikey;
        private String certAlgm;
        private String signCert;

        public String getPrikey() {
            return prikey;
        }

        public String getCertAlgm() {
            return certAlgm;
        }

        public String getSignCert() {
            return signCert;
        }
    }
}

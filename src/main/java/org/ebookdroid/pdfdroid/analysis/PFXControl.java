/*
 * Reads PKCS#12 keystores and X.509 certificates from byte arrays, keeping no state between calls.
 */
package org.ebookdroid.pdfdroid.analysis;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * PFX(PKCS#12)证书的读取
 */
public class PFXControl {

    /**
     * 从PFX中取签名证书；alias为空时取第一个带私钥的条目。密码错误或数据有误返回null
     */
    public Certificate getCertificate(byte[] pfx, String alias, String password) {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // A null password becomes an empty char array, so a keystore without a password can
            // still load.
            char[] pwd = password == null ? new char[0] : password.toCharArray();
            keyStore.load(new ByteArrayInputStream(pfx), pwd);
            // With no alias, takes the first alias that is a key entry, in the keystore's
            // enumeration order; if none has a key the result is null.
            if (alias == null) {
                Enumeration<String> aliases = keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String name = aliases.nextElement();
                    if (keyStore.isKeyEntry(name)) {
                        alias = name;
                        break;
                    }
                }
            }
            return alias == null ? null : keyStore.getCertificate(alias);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * X.509证书(DER)的序列号(十六进制)，解析失败返回null
     */
    public String getCertId(byte[] cert) {
        if (cert == null) {
            return null;
        }
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(cert));
            // The serial is rendered in lowercase hex without leading zeros or padding, so a
            // serial of 255 gives ff.
            return certificate.getSerialNumber().toString(16);
        } catch (Exception e) {
            return null;
        }
    }
}

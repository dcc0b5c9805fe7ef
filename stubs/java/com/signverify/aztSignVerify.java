// Stand-in for the vendor's signature library (com.signverify, can't be had here): request signing
// with the licence's private key (RSA: SHA256withRSA over a base64 PKCS#8 key, written with
// java.security; SM2 has no JDK provider, so it yields no signature), and the seal picture carried
// inside SES seal data.
package com.signverify;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

public class aztSignVerify {

    /**
     * @param keyType 0 RSA, 3 SM2
     * @return base64 signature, or null when it can't be made
     */
    public static String getSign(byte[] data, byte[] priKey, int keyType, int hashType) {
        if (keyType != 0 || data == null || priKey == null) {
            return null;
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(priKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(data);
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The PNG or JPEG picture inside base64 SES seal data, as base64; null when there is none.
     */
    public static String getImgFromSESeal(byte[] sesealBase64, int type) {
        byte[] seal;
        try {
            seal = Base64.decode(sesealBase64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (int i = 0; i + 8 <= seal.length; i++) {
            if ((seal[i] & 0xff) == 0x89 && seal[i + 1] == 'P' && seal[i + 2] == 'N' && seal[i + 3] == 'G') {
                for (int j = i + 8; j + 8 <= seal.length; j++) {
                    if (seal[j] == 'I' && seal[j + 1] == 'E' && seal[j + 2] == 'N' && seal[j + 3] == 'D') {
                        return Base64.encodeToString(Arrays.copyOfRange(seal, i, j + 8), Base64.NO_WRAP);
                    }
                }
            }
            if ((seal[i] & 0xff) == 0xFF && (seal[i + 1] & 0xff) == 0xD8 && (seal[i + 2] & 0xff) == 0xFF) {
                for (int j = i + 2; j + 2 <= seal.length; j++) {
                    if ((seal[j] & 0xff) == 0xFF && (seal[j + 1] & 0xff) == 0xD9) {
                        return Base64.encodeToString(Arrays.copyOfRange(seal, i, j + 2), Base64.NO_WRAP);
                    }
                }
            }
        }
        return null;
    }
}

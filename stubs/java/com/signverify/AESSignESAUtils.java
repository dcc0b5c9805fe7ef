// Stand-in for the vendor's signing-service crypto library (com.signverify, can't be had here): the
// request payload encryption with the service licence's AES key, written with javax.crypto
// (AES/ECB/PKCS5Padding over the key's UTF-8 bytes, hashed to 128 bits when not 16/24/32 bytes
// long; base64 text).
package com.signverify;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESSignESAUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static SecretKeySpec key(String key) throws Exception {
        byte[] bytes = key.getBytes(UTF8);
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            bytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(bytes), 16);
        }
        return new SecretKeySpec(bytes, "AES");
    }

    /** Encrypts text; null when text or key is missing. */
    public static String jiami(String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(key));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decrypts; null when the data was not encrypted with this key. */
    public static String jiemi(String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(key));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            return null;
        }
    }
}

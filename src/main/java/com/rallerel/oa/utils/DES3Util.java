/*
 * Provides two DES-CBC encryptors with PKCS5 padding that return Base64 text using Android's
 * DEFAULT flags. encryptDES uses the key string's bytes both as the key and as the IV.
 * encrypt01DES uses the key bytes directly with the static iv array. Exceptions propagate to the
 * caller.
 */
package com.rallerel.oa.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DES3Util
{
    private static byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * 算法说明：DES使用CBC加密模式
     *
     * @param encryptString 加密串
     * @param encryptKey    密钥 位数不能少于8位
     * @return 加密后的串
     * @throws Exception
     */
    public static String encryptDES(String encryptString,
                                    String encryptKey) throws Exception
    {
        // DES-CBC needs an 8-byte IV, so init fails unless the key string's default-charset bytes
        // are exactly 8 long, even though DESKeySpec accepts longer keys.
        IvParameterSpec ivSpec = new IvParameterSpec(encryptKey.getBytes());
        //设置密码模式
        Cipher encryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

        DESKeySpec desKey = new DESKeySpec(encryptKey.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        //key的长度不能够小于8位字节
        Key secretKey = keyFactory.generateSecret(desKey);

        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);

        byte[] enByte = encryptCipher.doFinal(encryptString.getBytes("UTF-8"));

        // DEFAULT flags wrap long output and end it with a line break, so callers comparing or
        // embedding the text must allow for it.
        String baseStr = new String(Base64.encode(enByte, Base64.DEFAULT));

        return baseStr;
    }


    public static String encrypt01DES(String data, String desKey) throws Exception {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        // Uses the static iv for every call, so the same data and key always produce the same
        // output.
        SecretKeySpec key = new SecretKeySpec(desKey.getBytes(), "DES");

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);

        return Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.DEFAULT);
    }
}

/*
 * Encrypts a string with DES in CBC mode using PKCS5 padding and turns the cipher bytes into text
 * through DES301Util.byte2String. A null input returns null. If any step throws, the trace is
 * printed and the input is returned unchanged.
 */
package com.rallerel.oa.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES301Util 的 CBC 版本：同样的密钥与十六进制输出，向量为 "12345678"。
 */
public class DES302Util {
    /**
     * 加密算法
     */
    public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

    /**
     * 加密
     * @param key 密钥
     * @param data 数据
     * @return 密文
     */
    public static String encode(String key,String data)
    {
        if(data == null)
            return null;
        try
        {
            // getBytes uses the platform default charset. DESKeySpec reads the first 8 bytes and
            // throws when there are fewer; a null key throws as well. Either error reaches the
            // catch below, so the plain data comes back.
            DESKeySpec dks = new DESKeySpec((key.getBytes()));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            //key的长度不能够小于8位字节
            Key secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            // The same eight-byte IV is used on every call, so equal key and data always give
            // equal output.
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            return DES301Util.byte2String(cipher.doFinal(data.getBytes()));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return data;
    }
}

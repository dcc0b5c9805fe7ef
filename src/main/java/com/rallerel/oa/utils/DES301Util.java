/*
 * Performs DES encryption in ECB mode with PKCS5 padding, exchanging ciphertext as uppercase hex
 * strings. encode turns the cipher bytes into hex through byte2String, and decode reverses that
 * through hex2byte before decrypting. Both build the key from the key string's default-charset
 * bytes and print exceptions instead of throwing them.
 */
package com.rallerel.oa.utils;

import java.security.Key;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DES301Util {
    /**
     * 加密算法
     */
    public static final String ALGORITHM_DES = "DES/ECB/PKCS5Padding";

    /**
     * 加密
     * @param key 密钥
     * @param data 数据
     * @return 密文
     */
    public static String encode(String key,String data)
    {
        // Null data returns null; on any exception encode returns the original data unchanged
        // rather than null.
        if(data == null)
            return null;
        try
        {
            // DESKeySpec uses the first 8 key bytes and throws for a shorter key, which lands in
            // the catch below.
            DESKeySpec dks = new DESKeySpec((key.getBytes()));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            //key的长度不能够小于8位字节
            Key secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE,secretKey);
            byte[] bytes = cipher.doFinal(data.getBytes());
            return byte2String(bytes);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return data;
    }

    public static String decode(String key,String data)
    {
        // decode returns null both for null data and for any failure, such as a key under 8 bytes,
        // odd-length hex or non-hex characters.
        if(data == null)
            return null;
        try
        {
            DESKeySpec dks = new DESKeySpec((key.getBytes()));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            //key的长度不能够小于8位字节
            Key secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            // ECB 模式不使用 IV
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(hex2byte(data.getBytes())));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * byte to hex string.
     */
    static String byte2String(byte[] bytes)
    {
        // Each byte is masked to 0..255 and written as two hex digits, for example 10 gives "a",
        // padded to "0a", and -1 gives "ff". The bytes {10, -1} therefore become "0AFF", and a
        // null array gives "".
        StringBuilder buff = new StringBuilder();
        for(int i=0;bytes != null && i < bytes.length;i++) {
            String cur = Integer.toHexString(bytes[i] & 0XFF);
            if(cur.length() == 1)buff.append('0');
            buff.append(cur);
        }
        return buff.toString().toUpperCase(Locale.CHINA);
    }

    private static byte[] hex2byte(byte[] b)
    {
        // An odd length throws IllegalArgumentException, which decode catches and turns into null.
        if ((b.length % 2) != 0)
            throw new IllegalArgumentException();
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            // Each pair of ASCII hex characters becomes one byte, so "0A" gives 10 and "FF" gives
            // 255, cast to -1. A non-hex pair makes parseInt throw.
            String item = new String(b, n, 2);
            b2[n/2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }
}

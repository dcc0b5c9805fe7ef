/*
 * Hashes UTF-8 text with SHA-256 into 64 lower-case hex characters. A null input or any digest
 * failure yields an empty string instead of an exception.
 */
package com.huawei.a.m;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * SHA-256 hex digest.
 */
public class c {

    public static String a(String content) {
        if (content == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(content.getBytes(Charset.forName("UTF-8")))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Produces lower-case hex digests of UTF-8 text: an HMAC-SHA256 keyed hash, a salted SHA-256, and
 * a check of a digest against plain text. Every failure, from missing input to an unavailable
 * algorithm, comes back as an empty string or false instead of an exception. The Context-taking
 * overloads ignore the context and forward to the two-string forms, and a(Context, content,
 * secret) swaps its arguments into b(key, content).
 */
package com.huawei.a.d;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hash helpers: keyed HMAC-SHA256 and SHA-256 digests as lower-case hex.
 */
public class d {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes exactly two hex digits, including negative bytes, so a 32-byte
            // digest yields 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static String sha256(String content) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(content.getBytes(UTF8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** HMAC-SHA256 of the content under the key; "" when either is missing. */
    public static String b(String key, String contentWithPlain) {
        if (key == null || key.length() == 0 || contentWithPlain == null) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(UTF8), "HmacSHA256"));
            return hex(mac.doFinal(contentWithPlain.getBytes(UTF8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String b(Context context, String key, String contentWithPlain) {
        return b(key, contentWithPlain);
    }

    public static String a(Context context, String content, String secret) {
        return b(secret, content);
    }

    /** SHA-256 of the content salted with the key. */
    public static String a(String contentWithPlain, String securityKey) {
        if (contentWithPlain == null) {
            return "";
        }
        // A null key counts as no salt, so a("abc", null) equals a("abc", "").
        return sha256(contentWithPlain + (securityKey == null ? "" : securityKey));
    }

    /** Whether hashedContent is the SHA-256 of the content. */
    public static boolean c(String hashedContent, String contentWithPlain) {
        // The comparison ignores case, so an upper-case hex digest still matches.
        return hashedContent != null && contentWithPlain != null && hashedContent.equalsIgnoreCase(sha256(contentWithPlain));
    }
}

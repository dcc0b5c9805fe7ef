/*
 * Static Base64 helpers on Android's Base64 class with UTF-8 text, each returning null for null
 * input.
 */
package org.ebookdroid.pdfdroid.analysis;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64编解码(UTF-8)
 */
public class Xmlread {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String getFromBASE64ByteEncode(String s) {
        if (s == null) {
            return null;
        }
        // NO_WRAP gives one line with no trailing newline.
        return Base64.encodeToString(s.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static byte[] getFromBASE64ByteEncode(byte[] b) {
        if (b == null) {
            return null;
        }
        return Base64.encode(b, Base64.NO_WRAP);
    }

    public static byte[] getFromBASE64Byte(String s) {
        if (s == null) {
            return null;
        }
        try {
            // DEFAULT decoding tolerates line breaks; malformed input becomes null instead of an
            // exception.
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String getFromBASE64StringUft(String s) {
        byte[] b = getFromBASE64Byte(s);
        // A failed decode passes through as null rather than an empty string.
        return b == null ? null : new String(b, UTF8);
    }
}

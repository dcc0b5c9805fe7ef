/*
 * Null-tolerant wrappers over android.util.Base64. Encoders produce single-line output and
 * decoders accept the DEFAULT format. Text is turned into bytes, or back, through UTF-8 or GBK
 * around the base64 step. Each method returns null for null input, and decoding also returns null
 * for malformed base64.
 */
package azt.com.tools;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64编解码，文本按UTF-8或GBK
 */
public class Base64Tool {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * base64解码为字节
     */
    public static byte[] getFromBASE64Byte(String s) {
        if (s == null) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input; mapping it to null means
            // callers check a single outcome.
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 字节编码为base64
     */
    public static String getFromBASE64ByteEncode(byte[] b) {
        if (b == null) {
            return null;
        }
        // NO_WRAP leaves out line breaks, so the output stays on one line, for example "abc"
        // becomes "YWJj".
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    /**
     * UTF-8文本编码为base64
     */
    public static String getFromBASE64ByteEncode(String s) {
        if (s == null) {
            return null;
        }
        return getFromBASE64ByteEncode(s.getBytes(UTF8));
    }

    /**
     * UTF-8文本编码为base64，返回其字节
     */
    public static byte[] getFromBASE64ByteEncodeByte(String s) {
        String encode = getFromBASE64ByteEncode(s);
        // Base64 text is pure ASCII, so its UTF-8 bytes are exactly one byte per character.
        return encode == null ? null : encode.getBytes(UTF8);
    }

    /**
     * GBK文本编码为base64
     */
    public static String getFromBASE64ByteGBKEncode(String s) {
        if (s == null) {
            return null;
        }
        // GBK and UTF-8 give different bytes for Chinese text, so the same charset must be used to
        // decode; a GBK-encoded value read back through getFromBASE64StringUft comes out as the
        // wrong characters.
        return getFromBASE64ByteEncode(s.getBytes(GBK));
    }

    /**
     * base64解码为UTF-8文本
     */
    public static String getFromBASE64StringUft(String s) {
        byte[] b = getFromBASE64Byte(s);
        return b == null ? null : new String(b, UTF8);
    }

    /**
     * base64解码为GBK文本
     */
    public static String getFromBASE64gbkString(String s) {
        byte[] b = getFromBASE64Byte(s);
        return b == null ? null : new String(b, GBK);
    }
}

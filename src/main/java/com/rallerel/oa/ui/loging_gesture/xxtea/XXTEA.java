package com.rallerel.oa.ui.loging_gesture.xxtea;

import java.nio.charset.Charset;

/**
 * XXTEA (corrected block TEA) as the login token needs it: the text is taken as UTF-8, split into
 * little-endian 32-bit words with its byte length appended as a last word, and the key is the
 * UTF-8 bytes of the given string cut or zero-padded to 16 bytes.
 */
public final class XXTEA {

    private static final int DELTA = 0x9E3779B9;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private XXTEA() {
    }

    public static byte[] encrypt(String data, String key) {
        byte[] bytes = data.getBytes(UTF8);
        if (bytes.length == 0) {
            return bytes;
        }
        byte[] k = new byte[16];
        byte[] keyBytes = key.getBytes(UTF8);
        System.arraycopy(keyBytes, 0, k, 0, Math.min(16, keyBytes.length));
        int[] v = toInts(bytes, true);
        encrypt(v, toInts(k, false));
        byte[] out = new byte[v.length * 4];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        }
        return out;
    }

    private static int[] toInts(byte[] bytes, boolean withLength) {
        int n = (bytes.length + 3) >>> 2;
        int[] result = new int[withLength ? n + 1 : n];
        for (int i = 0; i < bytes.length; i++) {
            result[i >>> 2] |= (bytes[i] & 0xFF) << ((i & 3) << 3);
        }
        if (withLength) {
            result[n] = bytes.length;
        }
        return result;
    }

    private static void encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        int rounds = 6 + 52 / (n + 1);
        int sum = 0;
        int z = v[n];
        int y;
        while (rounds-- > 0) {
            sum += DELTA;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }
}

/*
 * Wraps the native signing and encryption library in static Java methods. Each method copies its
 * Java byte arrays into newly allocated JNA Memory buffers and calls one AZTMobileSSL function,
 * passing lengths in and out through IntByReference. It then copies back only as many bytes as the
 * native side reports. parseResult treats a return of 0 as the only success. ukCreateKey stores
 * the public key, its length and the key type in static fields that getPKCS10 reads, so getPKCS10
 * yields null until a ukCreateKey call has succeeded. Several methods retry once with a buffer of
 * the reported size when the first call returns a specific code, and many return the raw code as a
 * decimal string beside the output.
 */
package azt.com.aztmobilesslsdk;

import android.content.Context;

import azt.com.tools.Base64Tool;
import azt.com.tools.InfoUtil;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.util.ArrayList;
import java.util.Arrays;

public class AZTMobileInterface {
    /**
     * Native buffer holding the public key from the last successful ukCreateKey. This reference
     * keeps it allocated so getPKCS10 can pass it back to the native side.
     */
    private static Pointer mPublicKey;
    /**
     * Length reference from that same call; its value is the public key's byte count, not the
     * 2048-byte capacity of mPublicKey.
     */
    private static IntByReference mPublicKeyLength;
    /**
     * Key type given to that ukCreateKey call, forwarded as the type argument of UKGetPKCS10.
     */
    private static int mType;

    /**
     * Uses the value from InfoUtil.getPhoneIMEI as the key id and returns true only when the
     * native initKey returns 0.
     */
    public static boolean initKey(Context context) {
        String akeyid = InfoUtil.getPhoneIMEI(context);
        return parseResult(AZTMobileSSL.INSTANCE.initKey(akeyid));
    }

    /**
     * Returns {privateKey, cert, publicKey}, each built from the native bytes with the platform
     * default charset, or null on any nonzero code.
     */
    public static String[] ukCreateKey(int keyType) {
        Pointer pPrivateKey = new Memory(2048);
        Pointer pCert = new Memory(2048);
        Pointer pPublicKey = new Memory(2048);
        IntByReference pPrivateKeyLength = new IntByReference();
        // Each length starts at the 2048-byte capacity, and the native call overwrites it with the
        // count actually written. That count sizes the arrays below.
        pPrivateKeyLength.setValue(2048);
        IntByReference pCertLength = new IntByReference();
        pCertLength.setValue(2048);
        IntByReference pPublicKeyLength = new IntByReference();
        pPublicKeyLength.setValue(2048);
        int answer = AZTMobileSSL.INSTANCE.UKCreateKey(keyType, pPrivateKey, pPrivateKeyLength, pCert, pCertLength, pPublicKey, pPublicKeyLength);
        if(!parseResult(answer)) return null;
        byte[] sPrivateKey = new byte[pPrivateKeyLength.getValue()];
        byte[] sCert = new byte[pCertLength.getValue()];
        byte[] sPublicKey = new byte[pPublicKeyLength.getValue()];
        pPrivateKey.read(0, sPrivateKey, 0, pPrivateKeyLength.getValue());
        pCert.read(0, sCert, 0, pCertLength.getValue());
        pPublicKey.read(0, sPublicKey, 0, pPublicKeyLength.getValue());
        String[] keyStore = new String[3];
        keyStore[0] = new String(sPrivateKey);
        keyStore[1] = new String(sCert);
        keyStore[2] = new String(sPublicKey);
        // Reached only on success, so a failed call leaves the previously stored key, length and
        // type in place for getPKCS10.
        mPublicKeyLength = pPublicKeyLength;
        mPublicKey = pPublicKey;
        mType = keyType;
        return keyStore;
    }

    /**
     * Returns null before any successful ukCreateKey, or when the native call returns nonzero;
     * otherwise returns the output as a default-charset string.
     */
    public static String getPKCS10(String containerName, String pin) {
        if(mPublicKey == null || mPublicKeyLength == null) return null;
        Pointer pPKCS10 = new Memory(2048);
        IntByReference pPKCS10Len = new IntByReference();
        pPKCS10Len.setValue(2048);
        // The four constant strings fill the C, ST, L and O parameters of UKGetPKCS10 in that
        // order.
        int answer = AZTMobileSSL.INSTANCE.UKGetPKCS10(containerName, pin, mPublicKey, mPublicKeyLength.getValue(), mType, "SJ", "CN", "AZT", "AZT", pPKCS10, pPKCS10Len);
        if(!parseResult(answer)) return null;
        byte[] sPKCS10 = new byte[pPKCS10Len.getValue()];
        pPKCS10.read(0, sPKCS10, 0, pPKCS10Len.getValue());
        return new String(sPKCS10);
    }

    /**
     * keys.get(0) is passed as the pin, and keys.get(1) is converted with
     * Base64Tool.getFromBASE64Byte to form the public key bytes. The result list always starts
     * with the native code as a decimal string. Only on code 0 does it gain a second item, the
     * signature passed through getFromBASE64ByteEncode.
     */
    public static ArrayList<String> signData(String conName, byte[] message, int mesLen, int hashType, ArrayList<String> keys) {
        ArrayList<String> result = new ArrayList<>();
        // The public key buffer is fixed at 2048 bytes, so the write below throws if the converted
        // key is longer; mesLen must also not exceed message.length.
        Pointer pUserPublicKey = new Memory(2048);
        Pointer pMessage = new Memory(mesLen);
        Pointer pSignature = new Memory(4096);
        IntByReference pSignatureLength = new IntByReference();
        pSignatureLength.setValue(4096);
        pUserPublicKey.write(0, Base64Tool.getFromBASE64Byte(keys.get(1)), 0, Base64Tool.getFromBASE64Byte(keys.get(1)).length);
        pMessage.write(0, message, 0, mesLen);
        int answer = AZTMobileSSL.INSTANCE.UKSignData(pUserPublicKey, Base64Tool.getFromBASE64Byte(keys.get(1)).length, pMessage, mesLen, conName, keys.get(0), pSignature, pSignatureLength);
        // On code 26 the signature is requested again into a buffer sized from the length left in
        // pSignatureLength. For example, a reported 5000 gets a 5000-byte buffer and a length of
        // 5000. Only the second call's code is returned.
        if(answer == 26) {
            Pointer pSignatureAnother = new Memory(pSignatureLength.getValue());
            IntByReference pSignatureLengthAnother = new IntByReference();
            pSignatureLengthAnother.setValue(pSignatureLength.getValue());
            answer = AZTMobileSSL.INSTANCE.UKSignData(pUserPublicKey, Base64Tool.getFromBASE64Byte(keys.get(1)).length, pMessage, mesLen, conName, keys.get(0), pSignatureAnother, pSignatureLengthAnother);
            result.add(""+answer);
            if(!parseResult(answer)) return result;
            byte[] sSignature = new byte[pSignatureLengthAnother.getValue()];
            pSignatureAnother.read(0, sSignature, 0, pSignatureLengthAnother.getValue());
            result.add(Base64Tool.getFromBASE64ByteEncode(sSignature));
        } else {
            // Any other code, including 0, is returned as is; on success the 4096-byte buffer is
            // read up to the length the native call set.
            result.add(""+answer);
            if(!parseResult(answer)) return result;
            byte[] sSignature = new byte[pSignatureLength.getValue()];
            pSignature.read(0, sSignature, 0, pSignatureLength.getValue());
            result.add(Base64Tool.getFromBASE64ByteEncode(sSignature));
        }
        return result;
    }

    /**
     * Same buffers, retry on 26 and return shape as signData, except that hashType is also
     * forwarded to the native call.
     */
    public static ArrayList<String> signHash(String conName, byte[] message, int mesLen, int hashType, ArrayList<String> keys) {
        ArrayList<String> result = new ArrayList<>();
        Pointer pUserPublicKey = new Memory(2048);
        Pointer pMessage = new Memory(mesLen);
        Pointer pSignature = new Memory(4096);
        IntByReference pSignatureLength = new IntByReference();
        pSignatureLength.setValue(4096);
        pUserPublicKey.write(0, Base64Tool.getFromBASE64Byte(keys.get(1)), 0, Base64Tool.getFromBASE64Byte(keys.get(1)).length);
        pMessage.write(0, message, 0, mesLen);
        int answer = AZTMobileSSL.INSTANCE.UKSignHash(pUserPublicKey, Base64Tool.getFromBASE64Byte(keys.get(1)).length, pMessage, mesLen, hashType, conName, keys.get(0), pSignature, pSignatureLength);
        if(answer == 26) {
            Pointer pSignatureAnother = new Memory(pSignatureLength.getValue());
            IntByReference pSignatureLengthAnother = new IntByReference();
            pSignatureLengthAnother.setValue(pSignatureLength.getValue());
            answer = AZTMobileSSL.INSTANCE.UKSignHash(pUserPublicKey, Base64Tool.getFromBASE64Byte(keys.get(1)).length, pMessage, mesLen, hashType, conName, keys.get(0), pSignatureAnother, pSignatureLengthAnother);
            result.add(""+answer);
            if(!parseResult(answer)) return result;
            byte[] sSignature = new byte[pSignatureLengthAnother.getValue()];
            pSignatureAnother.read(0, sSignature, 0, pSignatureLengthAnother.getValue());
            result.add(Base64Tool.getFromBASE64ByteEncode(sSignature));
        } else {
            result.add(""+answer);
            if(!parseResult(answer)) return result;
            byte[] sSignature = new byte[pSignatureLength.getValue()];
            pSignature.read(0, sSignature, 0, pSignatureLength.getValue());
            result.add(Base64Tool.getFromBASE64ByteEncode(sSignature));
        }
        return result;
    }

    /**
     * Takes no key or container and returns true only on code 0. Both lengths must be positive and
     * within their arrays: JNA Memory rejects a zero size, and write throws when asked for more
     * bytes than the array holds.
     */
    public static boolean verifyData(byte[] message, int mesLen, byte[] signature, int signLen) {
        Pointer pMessage = new Memory(mesLen);
        Pointer pSignature = new Memory(signLen);
        pMessage.write(0, message, 0, mesLen);
        pSignature.write(0, signature, 0, signLen);
        return parseResult(AZTMobileSSL.INSTANCE.UKVerifyData(pMessage, mesLen, pSignature, signLen));
    }

    /**
     * algorithm must equal "RSA" or "SM2" exactly (case-sensitive, and null throws). Any other
     * value skips the native call, so answer stays 1 and the method returns {"1", null}.
     */
    public static String[] encryptData(byte[] publicKey, byte[] message, int mesLen, String algorithm) {
        String[] result = new String[2];
        // The public key buffer is 2048 bytes, so a longer publicKey array makes the write below
        // throw.
        Pointer pPublicKey = new Memory(2048);
        Pointer pMessage = new Memory(mesLen);
        // Cipher capacity starts at twice the input, e.g. 100 bytes of plaintext gets a 200-byte
        // buffer.
        int needLength = mesLen * 2;
        Pointer pCipher = new Memory(needLength);
        IntByReference pCipherLength = new IntByReference();
        pCipherLength.setValue(needLength);
        pPublicKey.write(0, publicKey, 0, publicKey.length);
        pMessage.write(0, message, 0, mesLen);
        int answer = 1;
        if(algorithm.equals("RSA")) {
            answer = AZTMobileSSL.INSTANCE.UKEncryptDataRSA(pPublicKey, publicKey.length, pMessage, mesLen, pCipher, pCipherLength);
        } else if(algorithm.equals("SM2")) {
            answer = AZTMobileSSL.INSTANCE.UKEncryptDataSM2(pPublicKey, publicKey.length, pMessage, mesLen, pCipher, pCipherLength);
        }
        // On code 13 the same algorithm is called again into a buffer sized from the length the
        // first call left in pCipherLength. The second code is the one returned.
        if(answer == 13) {
            Pointer pCipherAnother = new Memory(pCipherLength.getValue());
            IntByReference pCipherLengthAnother = new IntByReference();
            pCipherLengthAnother.setValue(pCipherLength.getValue());
            if(algorithm.equals("RSA")) {
                answer = AZTMobileSSL.INSTANCE.UKEncryptDataRSA(pPublicKey, publicKey.length, pMessage, mesLen, pCipherAnother, pCipherLengthAnother);
            } else if(algorithm.equals("SM2")) {
                answer = AZTMobileSSL.INSTANCE.UKEncryptDataSM2(pPublicKey, publicKey.length, pMessage, mesLen, pCipherAnother, pCipherLengthAnother);
            }
            result[0] = ""+answer;
            if(!parseResult(answer)) return result;
            byte[] sCipher = new byte[pCipherLengthAnother.getValue()];
            pCipherAnother.read(0, sCipher, 0, pCipherLengthAnother.getValue());
            result[1] = Base64Tool.getFromBASE64ByteEncode(sCipher);
        } else {
            result[0] = ""+answer;
            if(!parseResult(answer)) return result;
            byte[] sCipher = new byte[pCipherLength.getValue()];
            pCipher.read(0, sCipher, 0, pCipherLength.getValue());
            result[1] = Base64Tool.getFromBASE64ByteEncode(sCipher);
        }
        return result;
    }

    /**
     * Output capacity equals cipherLen, e.g. a 256-byte cipher leaves room for at most 256 bytes.
     * There is no retry, so any nonzero code, including the 1 left by an unrecognised algorithm
     * name, yields {code, null}.
     */
    public static String[] decryptData(String containerName, String pin, byte[] cipher, int cipherLen, String algorithm) {
        String[] result = new String[2];
        Pointer pCipher = new Memory(cipherLen);
        Pointer pAnswer = new Memory(cipherLen);
        IntByReference pAnswerLength = new IntByReference();
        pAnswerLength.setValue(cipherLen);
        pCipher.write(0, cipher, 0, cipherLen);
        int answer = 1;
        if(algorithm.equals("RSA")) {
            answer = AZTMobileSSL.INSTANCE.UKDecryptDataRSA(containerName, pin, pCipher, cipherLen, pAnswer, pAnswerLength);
        } else if(algorithm.equals("SM2")) {
            answer = AZTMobileSSL.INSTANCE.UKDecryptDataSM2(containerName, pin, pCipher, cipherLen, pAnswer, pAnswerLength);
        }
        result[0] = ""+answer;
        if(!parseResult(answer)) return result;
        byte[] sAnswer = new byte[pAnswerLength.getValue()];
        pAnswer.read(0, sAnswer, 0, pAnswerLength.getValue());
        result[1] = Base64Tool.getFromBASE64ByteEncode(sAnswer);
        return result;
    }

    /**
     * The digest buffer is fixed at 1024 bytes, and hashType passes straight through. Returns
     * {code, digest through getFromBASE64ByteEncode}, with the second entry null on failure.
     */
    public static String[] getHashData(byte[] message, int msgLen, int hashType) {
        String[] result = new String[2];
        Pointer pMessage = new Memory(msgLen);
        Pointer pHash = new Memory(1024);
        IntByReference pHashLength = new IntByReference();
        pHashLength.setValue(1024);
        pMessage.write(0, message, 0, msgLen);
        int answer = AZTMobileSSL.INSTANCE.UKGetHashData(pMessage, msgLen, hashType, pHash, pHashLength);
        result[0] = ""+answer;
        if(!parseResult(answer)) return result;
        byte[] sHash = new byte[pHashLength.getValue()];
        pHash.read(0, sHash, 0, pHashLength.getValue());
        result[1] = Base64Tool.getFromBASE64ByteEncode(sHash);
        return result;
    }

    /**
     * cert.length sizes the buffer and is also the length passed, so an empty cert makes Memory
     * throw. Returns the output selected by tag as a default-charset string, or null on any
     * nonzero code.
     */
    public static String getCertInfo(byte[] cert, int tag) {
        Pointer pCert = new Memory(cert.length);
        Pointer pInfo = new Memory(2048);
        IntByReference pInfoLength = new IntByReference();
        pInfoLength.setValue(2048);
        pCert.write(0, cert, 0, cert.length);
        int answer = AZTMobileSSL.INSTANCE.UKGetCertInfo(pCert, cert.length, tag, pInfo, pInfoLength);
        if(!parseResult(answer)) return null;
        byte[] sInfo = new byte[pInfoLength.getValue()];
        pInfo.read(0, sInfo, 0, pInfoLength.getValue());
        return new String(sInfo);
    }

    /**
     * The single success test for every native call in this class: 0 is success, and any other
     * value is failure.
     */
    private static boolean parseResult(int result) {
        return result == 0;
    }

    /** The caller's key and IV; a 3DES key is its three 8-byte keys one after another */
    public static String[] getAESEncrypt(byte[] message, int mesLen, byte[] key, byte[] iv) {
        // Only pointers go across for key and IV; UKEncryptAES receives no length for either, so
        // the arrays are copied at their own sizes.
        String[] result = new String[2];
        Pointer pKey = new Memory(key.length);
        Pointer pIV = new Memory(iv.length);
        Pointer pMessage = new Memory(mesLen);
        // Capacity starts at 2 × mesLen, e.g. 16 bytes gives 32. The call is retried once on code
        // 13, the same way as in encryptData.
        int needLength = mesLen * 2;
        Pointer pCipher = new Memory(needLength);
        IntByReference pCipherLength = new IntByReference();
        pCipherLength.setValue(needLength);
        pKey.write(0, key, 0, key.length);
        pIV.write(0, iv, 0, iv.length);
        pMessage.write(0, message, 0, mesLen);
        int answer = AZTMobileSSL.INSTANCE.UKEncryptAES(pKey, pIV, pMessage, mesLen, pCipher, pCipherLength);
        if(answer == 13) {
            Pointer pCipherAnother = new Memory(pCipherLength.getValue());
            IntByReference pCipherLengthAnother = new IntByReference();
            pCipherLengthAnother.setValue(pCipherLength.getValue());
            answer = AZTMobileSSL.INSTANCE.UKEncryptAES(pKey, pIV, pMessage, mesLen, pCipherAnother, pCipherLengthAnother);
            result[0] = ""+answer;
            if(!parseResult(answer)) return result;
            byte[] sCipher = new byte[pCipherLengthAnother.getValue()];
            pCipherAnother.read(0, sCipher, 0, pCipherLengthAnother.getValue());
            result[1] = Base64Tool.getFromBASE64ByteEncode(sCipher);
        } else {
            result[0] = ""+answer;
            if(!parseResult(answer)) return result;
            byte[] sCipher = new byte[pCipherLength.getValue()];
            pCipher.read(0, sCipher, 0, pCipherLength.getValue());
            result[1] = Base64Tool.getFromBASE64ByteEncode(sCipher);
        }
        return result;
    }

    /**
     * The plaintext buffer is 2 × mesLen and there is no retry. result[1] is filled from
     * getFromBASE64ByteEncode only on code 0.
     */
    public static String[] getAESDecrypt(byte[] message, int mesLen, byte[] key, byte[] iv) {
        String[] result = new String[2];
        Pointer pKey = new Memory(key.length);
        Pointer pIV = new Memory(iv.length);
        Pointer pMessage = new Memory(mesLen);
        int needLength = mesLen * 2;
        Pointer pPlain = new Memory(needLength);
        IntByReference pPlainLength = new IntByReference();
        pPlainLength.setValue(needLength);
        pKey.write(0, key, 0, key.length);
        pIV.write(0, iv, 0, iv.length);
        pMessage.write(0, message, 0, mesLen);
        int answer = AZTMobileSSL.INSTANCE.UKDecryptAES(pKey, pIV, pMessage, mesLen, pPlain, pPlainLength);
        result[0] = ""+answer;
        if(!parseResult(answer)) return result;
        byte[] sPlain = new byte[pPlainLength.getValue()];
        pPlain.read(0, sPlain, 0, pPlainLength.getValue());
        result[1] = Base64Tool.getFromBASE64ByteEncode(sPlain);
        return result;
    }

    public static String[] get3DESEncrypt(byte[] message, int mesLen, byte[] key, byte[] iv) {
        String[] result = new String[2];
        // Splits key into bytes 0–7, 8–15 and 16–23, each passed as its own pointer. copyOfRange
        // zero-fills past the end of a key of 16 to 23 bytes, and throws for a key shorter than
        // 16.
        byte[] key1 = Arrays.copyOfRange(key, 0, 8), key2 = Arrays.copyOfRange(key, 8, 16), key3 = Arrays.copyOfRange(key, 16, 24);
        Pointer pKey1 = new Memory(key1.length);
        Pointer pKey2 = new Memory(key2.length);
        Pointer pKey3 = new Memory(key3.length);
        Pointer pIV = new Memory(iv.length);
        Pointer pMessage = new Memory(mesLen);
        int needLength = mesLen * 2;
        Pointer pCipher = new Memory(needLength);
        IntByReference pCipherLength = new IntByReference();
        pCipherLength.setValue(needLength);
        pKey1.write(0, key1, 0, key1.length);
        pKey2.write(0, key2, 0, key2.length);
        pKey3.write(0, key3, 0, key3.length);
        pIV.write(0, iv, 0, iv.length);
        pMessage.write(0, message, 0, mesLen);
        int answer = AZTMobileSSL.INSTANCE.UKEncrypt3DES(pKey1, pKey2, pKey3, pIV, pMessage, mesLen, pCipher, pCipherLength);
        // Same single retry on code 13 as getAESEncrypt, with the three key pointers reused
        // unchanged.
        if(answer == 13) {
            Pointer pCipherAnother = new Memory(pCipherLength.getValue());
            IntByReference pCipherLengthAnother = new IntByReference();
            pCipherLengthAnother.setValue(pCipherLength.getValue());
            answer = AZTMobileSSL.INSTANCE.UKEncrypt3DES(pKey1, pKey2, pKey3, pIV, pMessage, mesLen, pCipherAnother, pCipherLengthAnother);
            result[0] = ""+answer;
            if(!parseResult(answer)) return result;
            byte[] sCipher = new byte[pCipherLengthAnother.getValue()];
            pCipherAnother.read(0, sCipher, 0, pCipherLengthAnother.getValue());
            result[1] = Base64Tool.getFromBASE64ByteEncode(sCipher);
        } else {
            result[0] = ""+answer;
            if(!parseResult(answer)) return result;
            byte[] sCipher = new byte[pCipherLength.getValue()];
            pCipher.read(0, sCipher, 0, pCipherLength.getValue());
            result[1] = Base64Tool.getFromBASE64ByteEncode(sCipher);
        }
        return result;
    }

    /**
     * Same key split and 2 × mesLen buffer as get3DESEncrypt, but a nonzero code is returned at
     * once without a retry.
     */
    public static String[] get3DESDecrypt(byte[] message, int mesLen, byte[] key, byte[] iv) {
        String[] result = new String[2];
        byte[] key1 = Arrays.copyOfRange(key, 0, 8), key2 = Arrays.copyOfRange(key, 8, 16), key3 = Arrays.copyOfRange(key, 16, 24);
        Pointer pKey1 = new Memory(key1.length);
        Pointer pKey2 = new Memory(key2.length);
        Pointer pKey3 = new Memory(key3.length);
        Pointer pIV = new Memory(iv.length);
        Pointer pMessage = new Memory(mesLen);
        int needLength = mesLen * 2;
        Pointer pPlain = new Memory(needLength);
        IntByReference pPlainLength = new IntByReference();
        pPlainLength.setValue(needLength);
        pKey1.write(0, key1, 0, key1.length);
        pKey2.write(0, key2, 0, key2.length);
        pKey3.write(0, key3, 0, key3.length);
        pIV.write(0, iv, 0, iv.length);
        pMessage.write(0, message, 0, mesLen);
        int answer = AZTMobileSSL.INSTANCE.UKDecrypt3DES(pKey1, pKey2, pKey3, pIV, pMessage, mesLen, pPlain, pPlainLength);
        result[0] = ""+answer;
        if(!parseResult(answer)) return result;
        byte[] sPlain = new byte[pPlainLength.getValue()];
        pPlain.read(0, sPlain, 0, pPlainLength.getValue());
        result[1] = Base64Tool.getFromBASE64ByteEncode(sPlain);
        return result;
    }
}

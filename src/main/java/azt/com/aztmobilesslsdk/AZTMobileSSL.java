/*
 * Declares the JNA binding that AZTMobileInterface calls. Each method maps by name to an exported
 * native function and returns an int status, which the caller treats as success only when it is 0.
 * Pointer arguments carry buffers the caller has filled or allocated. IntByReference arguments are
 * in/out lengths that start at a buffer capacity and are read back after the call.
 */
package azt.com.aztmobilesslsdk;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

/**
 * Package-private, so these native functions are reachable only from classes in this package, such
 * as AZTMobileInterface.
 */
interface AZTMobileSSL extends Library {
    /**
     * Loaded once, when the interface is first initialised. If the shared library cannot be
     * loaded, JNA throws at that point and later calls through INSTANCE fail.
     */
    AZTMobileSSL INSTANCE = Native.loadLibrary("AZTMobileSSL", AZTMobileSSL.class);

    int initKey(String akeyid);
    int UKCreateKey(int type, Pointer pPrivateKey, IntByReference pPrivateKeyLength, Pointer pCert, IntByReference pCertLength, Pointer pPublicKey, IntByReference pPublicKeyLength);
    /**
     * The signature buffer and its length reference follow conName and pin, and the length's
     * starting value is the capacity the caller allocated.
     */
    int UKSignData(Pointer pUserPublicKey, int dwUserPublicKeyLength, Pointer pMessage, int dwMessageLength,
                   String conName, String pin, Pointer pSignature, IntByReference pSignatureLength);
    int UKVerifyData(Pointer pMessage, int dwMessageLength, Pointer pSignature, int dwSignatureLength);
    int UKEncryptDataRSA(Pointer pUserPublicKey, int dwUserPublicKeyLength, Pointer pInput, int dwInputLength, Pointer pOutput, IntByReference pdwOutputLength);
    int UKEncryptDataSM2(Pointer pUserPublicKey, int dwUserPublicKeyLength, Pointer pInput, int dwInputLength, Pointer pOutput, IntByReference pdwOutputLength);
    int UKDecryptDataRSA(String conName, String pin, Pointer pInput, int dwInputLength, Pointer pOutput, IntByReference pdwOutputLength);
    int UKDecryptDataSM2(String conName, String pin, Pointer pInput, int dwInputLength, Pointer pOutput, IntByReference pdwOutputLength);
    /**
     * C, ST, L and O are the subject parameters, which the caller fills with fixed strings; type
     * receives the stored key type.
     */
    int UKGetPKCS10(String conName, String pin, Pointer pPublicKey, int dwPublicKeyLength, int type, String C, String ST, String L, String O, Pointer pPKCS10, IntByReference pPKCS10Length);
    int UKGetHashData(Pointer pMessage, int dwMessageLength, int dwHashType, Pointer pHashData, IntByReference pdwHashDataLength);
    int UKSignHash(Pointer pUserPublicKey, int dwUserPublicKeyLength, Pointer pMessage, int dwMessageLength, int dwHashType,
                   String conName, String pin, Pointer pSignature, IntByReference pSignatureLength);
    int UKGetCertInfo(Pointer pCert, int dwCertLength, int dwTag, Pointer pOutput, IntByReference pdwOutputLength);
    int UKEncryptAES(Pointer pKey, Pointer pIV, Pointer pInput, int dwInputLength, Pointer pOutput, IntByReference pdwOutputLength);
    int UKEncrypt3DES(Pointer pKey1, Pointer pKey2, Pointer pKey3, Pointer pIV, Pointer pInput, int dwInputLength, Pointer pOutput, IntByReference pdwOutputLength);
    int UKDecryptAES(Pointer pKey, Pointer pIV, Pointer pInput, int dwInputLength, Pointer pOutput, IntByReference pdwOutputLength);
    int UKDecrypt3DES(Pointer pKey1, Pointer pKey2, Pointer pKey3, Pointer pIV, Pointer pInput, int dwInputLength, Pointer pOutput, IntByReference pdwOutputLength);
}

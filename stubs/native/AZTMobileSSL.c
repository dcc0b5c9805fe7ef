/*
 * Stand-in for the vendor's native key-store library libAZTMobileSSL (loaded by
 * azt.com.aztmobilesslsdk.AZTMobileSSL through JNA; the real library can't be had here).
 * There is no device key store behind it: every call refuses with AZT_ERR_NO_KEYSTORE and
 * writes nothing to the output buffers, so the SDK reports its own "key failed to load" errors.
 * Built by tools/prepare-android.sh into target/classes/<JNA platform prefix>/.
 */
#define AZT_ERR_NO_KEYSTORE 1

int initKey(const char *akeyid) { return AZT_ERR_NO_KEYSTORE; }
int UKCreateKey(int type, void *pPrivateKey, int *pPrivateKeyLength, void *pCert, int *pCertLength,
                void *pPublicKey, int *pPublicKeyLength) { return AZT_ERR_NO_KEYSTORE; }
int UKSignData(void *pUserPublicKey, int dwUserPublicKeyLength, void *pMessage, int dwMessageLength,
               const char *conName, const char *pin, void *pSignature, int *pSignatureLength) { return AZT_ERR_NO_KEYSTORE; }
int UKVerifyData(void *pMessage, int dwMessageLength, void *pSignature, int dwSignatureLength) { return AZT_ERR_NO_KEYSTORE; }
int UKEncryptDataRSA(void *pUserPublicKey, int dwUserPublicKeyLength, void *pInput, int dwInputLength,
                     void *pOutput, int *pdwOutputLength) { return AZT_ERR_NO_KEYSTORE; }
int UKEncryptDataSM2(void *pUserPublicKey, int dwUserPublicKeyLength, void *pInput, int dwInputLength,
                     void *pOutput, int *pdwOutputLength) { return AZT_ERR_NO_KEYSTORE; }
int UKDecryptDataRSA(const char *conName, const char *pin, void *pInput, int dwInputLength,
                     void *pOutput, int *pdwOutputLength) { return AZT_ERR_NO_KEYSTORE; }
int UKDecryptDataSM2(const char *conName, const char *pin, void *pInput, int dwInputLength,
                     void *pOutput, int *pdwOutputLength) { return AZT_ERR_NO_KEYSTORE; }
int UKGetPKCS10(const char *conName, const char *pin, void *pPublicKey, int dwPublicKeyLength, int type,
                const char *C, const char *ST, const char *L, const char *O, void *pPKCS10, int *pPKCS10Length) { return AZT_ERR_NO_KEYSTORE; }
int UKGetHashData(void *pMessage, int dwMessageLength, int dwHashType, void *pHashData, int *pdwHashDataLength) { return AZT_ERR_NO_KEYSTORE; }
int UKSignHash(void *pUserPublicKey, int dwUserPublicKeyLength, void *pMessage, int dwMessageLength, int dwHashType,
               const char *conName, const char *pin, void *pSignature, int *pSignatureLength) { return AZT_ERR_NO_KEYSTORE; }
int UKGetCertInfo(void *pCert, int dwCertLength, int dwTag, void *pOutput, int *pdwOutputLength) { return AZT_ERR_NO_KEYSTORE; }
int UKEncryptAES(void *pKey, void *pIV, void *pInput, int dwInputLength, void *pOutput, int *pdwOutputLength) { return AZT_ERR_NO_KEYSTORE; }
int UKEncrypt3DES(void *pKey1, void *pKey2, void *pKey3, void *pIV, void *pInput, int dwInputLength,
                  void *pOutput, int *pdwOutputLength) { return AZT_ERR_NO_KEYSTORE; }
int UKDecryptAES(void *pKey, void *pIV, void *pInput, int dwInputLength, void *pOutput, int *pdwOutputLength) { return AZT_ERR_NO_KEYSTORE; }
int UKDecrypt3DES(void *pKey1, void *pKey2, void *pKey3, void *pIV, void *pInput, int dwInputLength,
                  void *pOutput, int *pdwOutputLength) { return AZT_ERR_NO_KEYSTORE; }

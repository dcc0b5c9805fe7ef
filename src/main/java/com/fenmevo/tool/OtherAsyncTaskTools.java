/*
 * Reads a certificate out of PFX bytes in an async task and hands its encoding to a callback.
 * getCertPublickey stores the password and callback in static slots, then creates a task whose
 * fields copy them, and runs the task with the PFX bytes. The background step returns null when no
 * certificate comes back or encoding fails. The post-execute step reports null as a wrong-password
 * failure.
 */
package com.fenmevo.tool;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

import org.ebookdroid.pdfdroid.analysis.PFXControl;
import org.ebookdroid.pdfdroid.analysis.Xmlread;
import org.emdev.ui.tasks.AsyncTask;

public class OtherAsyncTaskTools {
    /**
     * Shared static slots that each call overwrites. Each task keeps the password and callback set
     * when it was made, so overlapping calls do not interfere.
     */
    private static GetCertPublicKey certPublicKey;
    private static String certPassword;

    /**
     * 获取签名证书公钥
     *
     * @param pfx              证书文件
     * @param getCertPublicKey 回调接口
     */
    public static void getCertPublickey(byte[] pfx, String password, GetCertPublicKey getCertPublicKey) {
        certPublicKey = getCertPublicKey;
        certPassword = password;
        // The task is created only after both slots are set, because its field initializers read
        // them during construction.
        GetCertPublickeyAsyn getCertPublickeyAsyn = new GetCertPublickeyAsyn();
        getCertPublickeyAsyn.execute(pfx);
    }

    static class GetCertPublickeyAsyn extends AsyncTask<byte[], Void, byte[]> {
        private final GetCertPublicKey callback = certPublicKey;
        private final String password = certPassword;

        @Override
        protected byte[] doInBackground(byte[]... bytes) {
            byte[] publick = null;
            try {
                PFXControl pfxControl = new PFXControl();
                // Only the first argument is used; PFXControl.getCertificate receives null as its
                // second argument and the captured password.
                Certificate certificate = pfxControl.getCertificate(bytes[0], null, password);
                if (certificate != null) {
                    // The result is the whole certificate's encoding passed through
                    // Xmlread.getFromBASE64ByteEncode, not a separately extracted key.
                    publick = Xmlread.getFromBASE64ByteEncode(certificate.getEncoded());

                }
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }

            return publick;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            // Every null result is reported with the wrong-password message, whatever caused it,
            // and callback must be non-null.
            if (bytes == null) {
                callback.getResult(false, "输入的证书密码错误", null);
            } else {
                callback.getResult(true, "", bytes);
            }
            super.onPostExecute(bytes);
        }
    }


    /**
     * 获取公钥的回调
     */
    public static interface GetCertPublicKey {
        /**
         * result true comes with an empty msg and non-null publicKey, false with a message and
         * null.
         */
        void getResult(boolean result, String msg, byte[] publicKey);
    }


}

/*
 * Callback for signing results: onSuccess receives the result string and onErro the error message.
 */
package com.fenmevo.functioninterface;

public interface GetAztSignatureResult {
    void onSuccess(String result);

    void onErro(String erro);
}

/*
 * Callback for annotation image results: onSuccess receives the result string and onErro the error
 * message.
 */
package com.fenmevo.functioninterface;

public interface GetAztAnnotImageResult {
    void onSuccess(String result);

    void onErro(String erro);
}

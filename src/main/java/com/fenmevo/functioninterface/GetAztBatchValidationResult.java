/*
 * Callback for batch validation: onSuccess receives the result string and onErro the error
 * message.
 */
package com.fenmevo.functioninterface;

public interface GetAztBatchValidationResult {
    void onSuccess(String result);

    void onErro(String erro);
}

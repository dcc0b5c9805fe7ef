/*
 * Callback for saving a PDF: onSuccess receives the result string and onErro the error message.
 */
package com.fenmevo.functioninterface;

public interface GetAztSavePDFfile {
    void onSuccess(String result);

    void onErro(String erro);
}

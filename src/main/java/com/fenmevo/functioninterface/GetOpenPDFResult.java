/*
 * Single callback that reports whether a PDF opened and passes a result string in either case.
 */
package com.fenmevo.functioninterface;

public interface GetOpenPDFResult {
    void openPDFResult(boolean isSuccess, String result);
}

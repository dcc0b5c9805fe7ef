// Stand-in for the PDF engine's exception MuPdfCoreRuntimeException (the vendor's MuPDF-based signing engine can't be had here).
package org.ebookdroid.droids.mupdf.codec.exceptions;

public class MuPdfCoreRuntimeException extends RuntimeException {
    public MuPdfCoreRuntimeException(String message) {
        super(message);
    }
}

// Stand-in for the PDF engine's exception MuPdfCoreStatusException (the vendor's MuPDF-based signing engine can't be had here).
package org.ebookdroid.droids.mupdf.codec.exceptions;

public class MuPdfCoreStatusException extends RuntimeException {
    public MuPdfCoreStatusException(String message) {
        super(message);
    }
}

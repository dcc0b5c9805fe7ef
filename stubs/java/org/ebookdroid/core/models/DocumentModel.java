// Stand-in for the PDF engine's document model (the vendor's MuPDF-based viewer can't be had here):
// it holds the engine service of the opened document.
package org.ebookdroid.core.models;

import org.ebookdroid.core.DecodeService;

public class DocumentModel {
    public DecodeService decodeService;

    public DocumentModel(DecodeService decodeService) {
        this.decodeService = decodeService;
    }
}

package com.obtetec.navjeevni.pdfviewer.source;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

/**
 * Interface for loading pdf document source
 */
public interface DocumentSource {
    /**
     * Method for loading source to document
     * @param context - android context
     * @param core - pdfium core instance
     * @param password - optional password for encrypted pdfs
     * @return pdf document instance
     * @throws IOException
     */
    PdfDocument createDocument(Context context, PdfiumCore core, String password)
            throws IOException;
}

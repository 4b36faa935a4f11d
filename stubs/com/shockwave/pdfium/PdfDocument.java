// Stands in for pdfium-android's PdfDocument (whose native code runs only on Android devices);
// it holds the PDFBox document that PdfiumCore hands on to.
package com.shockwave.pdfium;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {
    PDDocument pdDocument;
    PDFRenderer renderer;

    PdfDocument() {}
}

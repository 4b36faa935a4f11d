// Stands in for pdfium-android's PdfiumCore (whose native code runs only on Android devices);
// it hands on to PDFBox to read the pages and draw them.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

public class PdfiumCore {
    private static final String TAG = PdfiumCore.class.getName();

    public PdfiumCore(Context ctx) {}

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument document = new PdfDocument();
        // PDFBox reads the whole file here; it takes "" for no password
        document.pdDocument = PDDocument.load(new FileInputStream(fd.getFileDescriptor()),
                password != null ? password : "");
        document.renderer = new PDFRenderer(document.pdDocument);
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pdDocument.getNumberOfPages();
    }

    // pdfium needs a page opened before its size is read or it is drawn; PDFBox does not
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        PDPage page = doc.pdDocument.getPage(index);
        return Math.round(page.getRotation() % 180 == 0
                ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        PDPage page = doc.pdDocument.getPage(index);
        return Math.round(page.getRotation() % 180 == 0
                ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
    }

    // draws the page, stretched to drawSizeX x drawSizeY on white, at (startX, startY) in the bitmap
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex,
                                 int startX, int startY, int drawSizeX, int drawSizeY) {
        BufferedImage image = new BufferedImage(drawSizeX, drawSizeY, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setBackground(Color.WHITE);
        g.clearRect(0, 0, drawSizeX, drawSizeY);
        try {
            doc.renderer.renderPageToGraphics(pageIndex, g,
                    (float) drawSizeX / getPageWidthPoint(doc, pageIndex),
                    (float) drawSizeY / getPageHeightPoint(doc, pageIndex));
        } catch (IOException e) {
            Log.e(TAG, "renderPageBitmap", e);
        } finally {
            g.dispose();
        }
        int[] pixels = image.getRGB(0, 0, drawSizeX, drawSizeY, null, 0, drawSizeX);
        bitmap.setPixels(pixels, 0, drawSizeX, startX, startY, drawSizeX, drawSizeY);
    }
}

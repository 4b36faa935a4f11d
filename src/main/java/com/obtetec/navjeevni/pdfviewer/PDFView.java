/*
 * Loads a PDF through PdfiumCore and draws its pages stacked top to bottom, each scaled to the
 * view's width and scrolled by vertical drags. A caller writes fromFile(file).load(): the
 * Configurator passes its DocumentSource to load. load opens the document, records each page's
 * size in points and sizes an empty bitmap cache. onDraw renders a page into that cache only when
 * it first comes on screen, and onSizeChanged empties the cache when the width changes. moveTo
 * keeps offsetY between zero and the document height less the view height.
 */
package com.obtetec.navjeevni.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obtetec.navjeevni.pdfviewer.source.DocumentSource;
import com.obtetec.navjeevni.pdfviewer.source.FileSource;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of a PDF one under another, each fitted to the view's width
 * (FitPolicy.WIDTH), moved up and down by dragging.
 */
public class PDFView extends View {

    private static final String TAG = PDFView.class.getSimpleName();

    private PdfiumCore pdfiumCore;
    private PdfDocument pdfDocument;

    /** Page sizes in points */
    private int[] pageWidths, pageHeights;

    /** Rendered pages at the current view width */
    private Bitmap[] pageBitmaps;

    /** How far the document is moved up, in pixels */
    private float offsetY;
    /**
     * Y of the previous touch event, so each move scrolls by the finger's travel since the last
     * event, not since the press.
     */
    private float lastTouchY;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pdfiumCore = new PdfiumCore(context);
    }

    public Configurator fromFile(File file) {
        return new Configurator(new FileSource(file));
    }

    private void load(DocumentSource docSource) {
        try {
            // No password is given, so only documents that open without one load. On IOException
            // the error is logged and the previous document and arrays stay as they were.
            pdfDocument = docSource.createDocument(getContext(), pdfiumCore, null);
        } catch (IOException e) {
            Log.e(TAG, "load pdf error", e);
            return;
        }
        int count = pdfiumCore.getPageCount(pdfDocument);
        pageWidths = new int[count];
        pageHeights = new int[count];
        pageBitmaps = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            pdfiumCore.openPage(pdfDocument, i);
            pageWidths[i] = pdfiumCore.getPageWidthPoint(pdfDocument, i);
            pageHeights[i] = pdfiumCore.getPageHeightPoint(pdfDocument, i);
        }
        offsetY = 0;
        invalidate();
    }

    /** Height of a page on screen: FitPolicy.WIDTH, the page is as wide as the view */
    private int pageHeight(int page) {
        // Scales the page's point height by the ratio of view width to page width. For example, a
        // 612 x 792 page in a 1080 px wide view gives round(1080 * 792 / 612) = round(1397.6) =
        // 1398 px. The float cast keeps the product out of integer arithmetic.
        return Math.round((float) getWidth() * pageHeights[page] / pageWidths[page]);
    }

    private int documentHeight() {
        int height = 0;
        for (int i = 0; i < pageBitmaps.length; i++) {
            height += pageHeight(i);
        }
        return height;
    }

    private void moveTo(float y) {
        // The upper bound is the document height less the view height, and max(0) wins when the
        // document is shorter than the view. For example, pages totalling 3000 px in a 1920 px
        // view allow offsets 0 to 1080.
        offsetY = Math.max(0, Math.min(y, documentHeight() - getHeight()));
        invalidate();
    }

    private Bitmap pageBitmap(int page) {
        // Rendered once per page at the current width, then reused until onSizeChanged recycles
        // it.
        if (pageBitmaps[page] == null) {
            int height = pageHeight(page);
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, page, 0, 0, getWidth(), height);
            pageBitmaps[page] = bitmap;
        }
        return pageBitmaps[page];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pdfDocument == null) {
            return;
        }
        if (w != oldw) {
            // pages are rendered again at the new width
            for (int i = 0; i < pageBitmaps.length; i++) {
                if (pageBitmaps[i] != null) {
                    pageBitmaps[i].recycle();
                    pageBitmaps[i] = null;
                }
            }
        }
        // Clamps the old offset again, because the view height, and with a new width every page
        // height, may have changed.
        moveTo(offsetY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getBackground() == null) {
            canvas.drawColor(Color.WHITE);
        }
        if (pdfDocument == null || getWidth() == 0) {
            return;
        }
        float top = -offsetY;
        for (int i = 0; i < pageBitmaps.length && top < getHeight(); i++) {
            int height = pageHeight(i);
            // Pages wholly above the top edge are skipped, and the loop stops at the first page
            // that starts below the bottom edge, so only visible pages get rendered.
            if (top + height > 0) {
                canvas.drawBitmap(pageBitmap(i), 0, top, null);
            }
            top += height;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the press is what lets this view receive the moves that
                // follow.
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pdfDocument != null) {
                    moveTo(offsetY + lastTouchY - event.getY());
                }
                lastTouchY = event.getY();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public class Configurator {

        private final DocumentSource documentSource;

        private Configurator(DocumentSource documentSource) {
            this.documentSource = documentSource;
        }

        public void load() {
            PDFView.this.load(documentSource);
        }
    }
}

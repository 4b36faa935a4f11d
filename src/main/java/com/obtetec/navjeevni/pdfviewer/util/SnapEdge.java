/*
 * Four snap positions: start, center, end, or no snapping.
 */
package com.obtetec.navjeevni.pdfviewer.util;

public enum SnapEdge {
    START,
    CENTER,
    END,
    NONE
}

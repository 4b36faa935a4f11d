/*
 * Three fitting choices for laying pages out: width, height or both.
 */
package com.obtetec.navjeevni.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}

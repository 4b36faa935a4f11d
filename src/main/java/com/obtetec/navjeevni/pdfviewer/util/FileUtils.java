/*
 * Copies a bundled asset into the app's cache directory so it can be opened as a plain file.
 * fileFromAsset builds the target name and hands the opened asset stream to copy, which streams it
 * to disk in small chunks and closes both ends.
 */
package com.obtetec.navjeevni.pdfviewer.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private FileUtils() {}

    private static final int EOF = -1;
    private static final int DEFAULT_BUFFER_SIZE = 1024;

    public static File fileFromAsset(Context context, String assetName) throws IOException {
        // The suffix is appended to the whole asset name, so "docs/a.pdf" becomes
        // cacheDir/docs/a.pdf-pdfview.pdf, and an existing file there is overwritten.
        File outFile = new File(context.getCacheDir(), assetName + "-pdfview.pdf");

            // Only a name with a slash needs its subfolders created; a flat name writes straight
            // into the cache directory.
            if (assetName.contains("/")) {
                outFile.getParentFile().mkdirs();
            }

        copy(context.getAssets().open(assetName), outFile);
        return outFile;
    }

    /**
     * Closes the input stream even when the write fails, and the nested finally still closes the
     * output if closing the input throws.
     */
    public static void copy(InputStream input, File output) throws IOException {
        OutputStream out = null;

        try {
            out = new FileOutputStream(output);
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            int n;
            while (EOF != (n = input.read(buffer))) {
                out.write(buffer, 0, n);
            }
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }


}

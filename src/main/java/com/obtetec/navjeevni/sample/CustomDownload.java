/*
 * Takes the item's key, level and page from the intent and derives both the local file path and
 * the download address from the same relative folder. The download runs on a worker thread, and
 * its success flag is passed back to the UI thread. There it either opens the file in the matching
 * viewer or shows an error, and in both cases this screen then closes.
 */
package com.obtetec.navjeevni.sample;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download screen. Fetches a book (.pdf) or video (.mp4) from the app's bucket into the folder the
 * lists check, then opens it in the viewer or the player.
 */
public class CustomDownload extends AppCompatActivity {

    private String keyname, levelname, pagename, username_kya_hai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_download);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            keyname = (String) extras.get("keyname");
            levelname = (String) extras.get("konsa_level");
            pagename = (String) extras.get("konsa_page");
            username_kya_hai = (String) extras.get("username_kya_hai");
        }

        // Only the page "videos" yields .mp4; any other page, including a missing one, yields
        // .pdf.
        final String extension = "videos".equals(pagename) ? ".mp4" : ".pdf";
        final String folder = "buddingbeaver/" + levelname + "/" + pagename + "/";
        // Example: level "L1", page "books", key "Maths" gives <external
        // storage>/Navjeevan/buddingbeaver/L1/books/Maths.pdf.
        final File target = new File(Environment.getExternalStorageDirectory().toString() + "/Navjeevan/" + folder + keyname + extension);
        // The key is percent-encoded only in the address, so "My Book" is requested as
        // My%20Book.pdf but saved as "My Book.pdf".
        final String address = Constants.bucketAddress() + folder + Uri.encode(keyname) + extension;

        // Network access is kept off the main thread, where Android throws
        // NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean downloaded = download(address, target);
                // Starting activities and showing toasts happens back on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        open_downloaded(downloaded, target);
                    }
                });
            }
        }).start();
    }

    /**
     * Writes to a .part file first and renames it when complete, so a failed download leaves no
     * file that the lists would take for the book or video.
     */
    private boolean download(String address, File target) {
        File part = new File(target.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                // A non-200 reply returns false before any folder or .part file is created; the
                // outer finally still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                target.getParentFile().mkdirs();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
            // The result is the rename's outcome, so a failed rename reports the download as
            // failed and leaves the .part file in place.
            return part.renameTo(target);
        } catch (IOException e) {
            // Removes any partial data written before the I/O error.
            part.delete();
            return false;
        }
    }

    private void open_downloaded(boolean downloaded, File target) {
        if (downloaded) {
            // The same "videos" test that chose the extension also picks the player or the PDF
            // viewer.
            Intent open = new Intent(this, "videos".equals(pagename) ? VideoPlayer.class : CustomPDFViewer.class);
            open.putExtra("filename", target.toString());
            open.putExtra("keyname", keyname);
            open.putExtra("konsa_level", levelname);
            open.putExtra("konsa_page", pagename);
            open.putExtra("username_kya_hai", username_kya_hai);
            startActivity(open);
        } else {
            Toast.makeText(getApplicationContext(), "Could not download " + keyname, Toast.LENGTH_LONG).show();
        }
        // Closes this screen in both cases, so going back from the viewer skips the download
        // screen.
        finish();
    }
}

/*
 * Shows a downloaded PDF named by the "filename" extra and remembers the key, level and page it
 * came with. On back, it reopens FindBooks with those three values and closes itself.
 */
package com.obtetec.navjeevni.sample;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obtetec.navjeevni.pdfviewer.PDFView;

import java.io.File;

public class CustomPDFViewer extends AppCompatActivity {
    String keyname,pagename,levelname,file_ka_nam;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_pdfviewer);


        Bundle i  = getIntent().getExtras();
        if(i != null){

            String keyname_recieves = (String) i.get("keyname");
            String pagename_recieves = (String) i.get("konsa_page");
            String levelname_recievesname = (String) i.get("konsa_level");
            String filename_recieves = (String) i.get("filename");
            // Each field is set only when its extra is present; otherwise it stays null.
            if(keyname_recieves!=null) {

                keyname = keyname_recieves;
            }
            if(pagename_recieves!=null) {

                pagename = pagename_recieves;
            }
            if(levelname_recievesname!=null) {

                levelname = levelname_recievesname;
            }
            if(filename_recieves!=null) {
                file_ka_nam = filename_recieves;

                File f = new File(file_ka_nam);
                // A missing file leaves the view empty with no message.
                if(f.exists()){
                    PDFView pdfView = (PDFView) findViewById(R.id.pdfView);
                    pdfView.fromFile(f).load();
                }
            }

        }else{

            // Without extras there is nothing to show, so the screen closes at once.
            keyname = null;
            pagename = null;
            levelname = null;
            finish();
        }

    }

    @Override
    public void onBackPressed(){
        // Only key, level and page are passed back, as null wherever they were not received.
        Intent k = new Intent(this,FindBooks.class);
        k.putExtra("keyname",keyname);
        k.putExtra("konsa_level",levelname);
        k.putExtra("konsa_page",pagename);
        startActivity(k);
        finish();
    }
}

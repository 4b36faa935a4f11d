package com.obtetec.navjeevni.sample;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CustomDownload extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_download);
    }
}

/*
 * Plays full-screen, in landscape with media controls, the video whose URI string arrives in the
 * "filename" extra. It keeps the "keyname", "konsa_level" and "konsa_page" extras it was started
 * with. On Back it hands those values to a new FindVideo and finishes.
 */
package com.obtetec.navjeevni.sample;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class VideoPlayer extends AppCompatActivity {

    VideoView vid;
    String path;
    String video_name;
    String logged_username;
    private String keyname, levelname, pagename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        Bundle extras = getIntent().getExtras();
        // Each value is copied only when its key is present, so a missing key leaves that field
        // null, the same as when there are no extras at all.
        if(extras != null) {
            String key = (String)extras.get("keyname");
            String konsa_page = (String)extras.get("konsa_page");
            String konsa_level = (String)extras.get("konsa_level");
            String filename = (String) extras.get("filename");

            if (key != null){keyname=key;}
            if (konsa_page != null){pagename=konsa_page;}
            if (konsa_level != null){levelname=konsa_level;}
            if (filename !=null) {video_name = filename;}
        }
        else {
            keyname=null;
            pagename=null;
            levelname=null;
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        vid = (VideoView) findViewById(R.id.VideoView);
        MediaController mediacontroller = new MediaController(this);
        vid.setMediaController(mediacontroller);

        // The filename extra is used directly as the URI string, so it must already be a full URI
        // or path that VideoView can open.
        path = video_name;
        Uri video = Uri.parse(path);
        vid.setVideoURI(video);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The view is sized to the display's pixel width and height so it covers the screen.
        vid.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels));

        // Playback is requested right away; VideoView begins once the source has been prepared.
        vid.start();
    }

    @Override
    public void onBackPressed() {
        // The three values, null when they were not received, are sent back so FindVideo gets the
        // same context it passed in.
        Intent i2 = new Intent(getApplicationContext(), FindVideo.class);
        i2.putExtra("keyname", keyname);
        i2.putExtra("konsa_level", levelname);
        i2.putExtra("konsa_page", pagename);
        startActivity(i2);
        finish();
    }
}

/*
 * Shows a colouring page. The user paints on a DrawingView with a row of palette buttons, and the
 * next button clears the drawing and swaps in a second picture. onCreate starts a background
 * track, reads the level extra, marks the second palette button as selected and sets the brush
 * size. paintClicked moves the colour and the highlight, and onClick routes the next button to
 * open_anotherimage. A back press returns to FindActivity with the same level.
 */
package com.obtetec.navjeevni.sample.Activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtetec.navjeevni.sample.DrawingView;
import com.obtetec.navjeevni.sample.FindActivity;
import com.obtetec.navjeevni.sample.R;

public class ActivityBTwo extends AppCompatActivity implements View.OnClickListener
{

    private DrawingView mDrawingView;
    private ImageView currPaint, nextButton;
    /**
     * This brush size is applied once in onCreate.
     */
    private final float mediumBrush = 20;
    private ImageView coloring_image;
    int i = 0;

    String level_konsa_hai;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btwo);
        mp = MediaPlayer.create(getApplicationContext(),R.raw.w);
        mp.start();
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            level_konsa_hai = (String)extras.get("konsa_level");//for checking the dificulty level..

        }

        mDrawingView = (DrawingView) findViewById(R.id.drawing);
        LinearLayout paintLayout = (LinearLayout) findViewById(R.id.paint_colors);
        // The palette child at index 1 starts out selected and must be an ImageButton, or the cast
        // throws. paintClicked compares later taps against this reference.
        currPaint = (ImageButton)paintLayout.getChildAt(1);
        currPaint.setImageDrawable(getResources().getDrawable(R.drawable.pallet_pressed));
        nextButton = (ImageView)findViewById(R.id.buttonNext);
        nextButton.setOnClickListener(this);
        coloring_image = (ImageView)findViewById(R.id.imgage_hai);
        mDrawingView.setBrushSize(mediumBrush);

    }


    public void paintClicked(View view)
    {

        // Tapping the already selected button does nothing. Otherwise the button's tag string
        // becomes the colour, the pressed image moves to it, erase mode is turned off and the last
        // brush size is restored.
        if (view != currPaint)
        {
            ImageButton imgView = (ImageButton) view;
            // Every palette button needs a tag, because calling toString on a null tag throws.
            String color = imgView.getTag().toString();
            mDrawingView.setColor(color);

            imgView.setImageDrawable(getResources().getDrawable(R.drawable.pallet_pressed));
            currPaint.setImageDrawable(getResources().getDrawable(R.drawable.pallet));
            currPaint = imgView;
            mDrawingView.setErase(false);
            mDrawingView.setBrushSize(mDrawingView.getLastBrushSize());

        }
    }

    @Override
    public void onClick(View v)
    {

        int id = v.getId();
        switch (id)
        {

            case R.id.buttonNext:
                open_anotherimage();

                break;
        }

    }

    private void open_anotherimage()
    {

        // startNew runs on every call, before the index check, so each next tap clears the
        // drawing.
        mDrawingView.startNew();

         if(i<4){
            // Only the first tap, with i = 0, swaps the picture. It then sets i to 1 and hides the
            // button, so later taps cannot arrive.
            if(i==0){
                coloring_image.setImageResource(R.drawable.color_me);
                i++;
                nextButton.setVisibility(View.INVISIBLE);
            }
         }

    }

    @Override
    public void onBackPressed() {

        mp.stop();
        Intent intent_back = new Intent(ActivityBTwo.this, FindActivity.class);
        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }
}

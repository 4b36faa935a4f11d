/*
 * Runs a picture quiz whose rows are shown one at a time. onCreate starts a background track,
 * binds the views, reads the "konsa_level" extra and builds one shared dialog. Every picture tap
 * goes through onClick, which picks a correct or incorrect verdict from the tapped view's id and
 * shows it in that dialog. A tap on next_page goes through show_next_page, which uses step to swap
 * the visible row. Back stops the track and returns to FindActivity with the same level string,
 * and onDestroy releases the track.
 */
package com.obtetec.navjeevni.sample.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtetec.navjeevni.sample.FindActivity;
import com.obtetec.navjeevni.sample.R;

public class ActivityCFive extends AppCompatActivity implements View.OnClickListener {

    /**
     * answerImageN is bound to the view with id etN, and next to next_page; next is hidden once
     * the last row is reached.
     */
    ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImage5, answerImage6, answerImage7,
            answerImage8, answerImage9, answerImage10, answerImage11, answerImage12, next;
    /**
     * choiceImageN is bound to the view with id ctN, so row N offers the pair etN and ctN.
     */
    ImageView choiceImage1, choiceImage2, choiceImage3, choiceImage4, choiceImage5, choiceImage6, choiceImage7,
            choiceImage8, choiceImage9, choiceImage10, choiceImage11, choiceImage12;

    /**
     * A single dialog is reused for every verdict, and dialogTextview is rewritten before each
     * show.
     */
    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;

    /**
     * Only rowLayout1 to rowLayout8 are ever toggled by show_next_page.
     */
    LinearLayout rowLayout1, rowLayout2, rowLayout3, rowLayout4, rowLayout5, rowLayout6, rowLayout7, rowLayout8, rowLayout9, rowLayout10,
            rowLayout11, rowLayout12;

    /**
     * Holds how many rows have been advanced past, from 0 to 7, so rowLayout(step+1) is the row on
     * screen.
     */
    int step = 0;
    /**
     * Set from the launching intent's "konsa_level" extra and handed back unchanged on back; it
     * stays null when the intent has no extras.
     */
    String level_konsa_hai;
    /**
     * Background track: it is started in onCreate, stopped in onBackPressed and released in
     * onDestroy.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfive);


        // The track starts as soon as the screen is created, before any view is bound.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.e);
        mp.start();

        // Must run before the listener calls below, because every view field is null until it
        // does.
        findviews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast assumes a String extra; a value of another type would throw
            // ClassCastException here.
            level_konsa_hai = (String) bundle.get("konsa_level");
        }


/**
 * Custom Dialog
 */

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);
        // OK only dismisses the dialog; step and the visible row are left as they were.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        /**
         * set Click Listeners
         */


        next.setOnClickListener(this);
        // All 12 answer and 12 choice images send taps to this activity's onClick; ids et9 to et12
        // and ct9 to ct12 match no case there, so a tap on them only creates and releases a sound
        // player.
        answerImage1.setOnClickListener(this);
        answerImage2.setOnClickListener(this);
        answerImage3.setOnClickListener(this);
        answerImage4.setOnClickListener(this);
        answerImage5.setOnClickListener(this);
        answerImage6.setOnClickListener(this);
        answerImage7.setOnClickListener(this);
        answerImage8.setOnClickListener(this);
        answerImage9.setOnClickListener(this);
        answerImage10.setOnClickListener(this);
        answerImage11.setOnClickListener(this);
        answerImage12.setOnClickListener(this);

        choiceImage1.setOnClickListener(this);
        choiceImage2.setOnClickListener(this);
        choiceImage3.setOnClickListener(this);
        choiceImage4.setOnClickListener(this);
        choiceImage5.setOnClickListener(this);
        choiceImage6.setOnClickListener(this);
        choiceImage7.setOnClickListener(this);
        choiceImage8.setOnClickListener(this);
        choiceImage9.setOnClickListener(this);
        choiceImage10.setOnClickListener(this);
        choiceImage11.setOnClickListener(this);
        choiceImage12.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // A fresh tap-sound player is made on every click but started only for correct answers, so
        // wrong answers show the dialog silently. For next_page it is not started, because
        // show_next_page plays its own.
        MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
        // The completion callback fires only for a player that was started, so it frees just the
        // players used for correct answers.
        click.setOnCompletionListener(MediaPlayer::release);

        // For each N from 1 to 8, exactly one of etN and ctN counts as correct: et1, ct2, et3,
        // ct4, ct5, et6, et7 and ct8. Taps never change step, so repeating a tap shows the same
        // verdict again.
        switch (id) {
            case R.id.next_page:
                show_next_page();
                break;

            // Example: a tap on et1 starts the click sound, sets the text to correct and shows the
            // dialog.
            case R.id.et1:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;
            case R.id.ct1:
                dialogTextview.setText(R.string.incorrect);
                dialog.show();


                break;

            case R.id.et2:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.ct2:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.et3:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;
            case R.id.ct3:
                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et4:
                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;
            case R.id.ct4:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.et5:
                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;
            case R.id.ct5:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.et6:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;
            case R.id.ct6:
                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et7:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;
            case R.id.ct7:
                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et8:
                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;
            case R.id.ct8:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

        }


        // A player that was never started (a wrong answer, next_page or an unmatched id) is
        // released here. A started one is left to its completion callback, so no player is
        // released on both paths.
        if (!click.isPlaying()) {
            click.release();
        }
    }

    /**
     * Each call hides row step+1, shows row step+2 and adds one to step. For example, at step 2 it
     * hides rowLayout3, shows rowLayout4 and sets step to 3.
     */
    void show_next_page() {
        // This sound plays on every call, even after step reaches 7 and nothing else changes.
        MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();
        // Once step is 7, further calls change no row and only play the sound.
        if (step < 7) {
            switch (step) {
                case 0:
                    rowLayout1.setVisibility(View.GONE);
                    rowLayout2.setVisibility(View.VISIBLE);
                    step++;
                    break;
                case 1:
                    rowLayout2.setVisibility(View.GONE);
                    rowLayout3.setVisibility(View.VISIBLE);
                    step++;
                    break;

                case 2:
                    rowLayout3.setVisibility(View.GONE);
                    rowLayout4.setVisibility(View.VISIBLE);
                    step++;
                    break;
                case 3:
                    rowLayout4.setVisibility(View.GONE);
                    rowLayout5.setVisibility(View.VISIBLE);
                    step++;
                    break;
                case 4:
                    rowLayout5.setVisibility(View.GONE);
                    rowLayout6.setVisibility(View.VISIBLE);
                    step++;
                    break;
                case 5:
                    rowLayout6.setVisibility(View.GONE);
                    rowLayout7.setVisibility(View.VISIBLE);
                    step++;
                    break;
                case 6:
                    rowLayout7.setVisibility(View.GONE);
                    rowLayout8.setVisibility(View.VISIBLE);
                    step++;
                    // On the last swap rowLayout8 stays on screen and next is hidden, so no more
                    // advance taps arrive through it.
                    next.setVisibility(View.INVISIBLE);
                    break;

            }
        }
    }

    /**
     * Binds every field by id. A wrong view type in the layout would throw ClassCastException on
     * the cast, and a missing id leaves the field null.
     */
    private void findviews() {

        answerImage1 = (ImageView) findViewById(R.id.et1);
        answerImage2 = (ImageView) findViewById(R.id.et2);
        answerImage3 = (ImageView) findViewById(R.id.et3);
        answerImage4 = (ImageView) findViewById(R.id.et4);
        answerImage5 = (ImageView) findViewById(R.id.et5);
        answerImage6 = (ImageView) findViewById(R.id.et6);
        answerImage7 = (ImageView) findViewById(R.id.et7);
        answerImage8 = (ImageView) findViewById(R.id.et8);
        answerImage9 = (ImageView) findViewById(R.id.et9);
        answerImage10 = (ImageView) findViewById(R.id.et10);
        answerImage11 = (ImageView) findViewById(R.id.et11);
        answerImage12 = (ImageView) findViewById(R.id.et12);

        choiceImage1 = (ImageView) findViewById(R.id.ct1);
        choiceImage2 = (ImageView) findViewById(R.id.ct2);
        choiceImage3 = (ImageView) findViewById(R.id.ct3);
        choiceImage4 = (ImageView) findViewById(R.id.ct4);
        choiceImage5 = (ImageView) findViewById(R.id.ct5);
        choiceImage6 = (ImageView) findViewById(R.id.ct6);
        choiceImage7 = (ImageView) findViewById(R.id.ct7);
        choiceImage8 = (ImageView) findViewById(R.id.ct8);
        choiceImage9 = (ImageView) findViewById(R.id.ct9);
        choiceImage10 = (ImageView) findViewById(R.id.ct10);
        choiceImage11 = (ImageView) findViewById(R.id.ct11);
        choiceImage12 = (ImageView) findViewById(R.id.ct12);

        next = (ImageView) findViewById(R.id.next_page);

        rowLayout1 = (LinearLayout) findViewById(R.id.linear_one);
        rowLayout2 = (LinearLayout) findViewById(R.id.linear_two);
        rowLayout3 = (LinearLayout) findViewById(R.id.linear_three);
        rowLayout4 = (LinearLayout) findViewById(R.id.linear_four);
        rowLayout5 = (LinearLayout) findViewById(R.id.linear_five);
        rowLayout6 = (LinearLayout) findViewById(R.id.linear_six);
        rowLayout7 = (LinearLayout) findViewById(R.id.linear_seven);
        rowLayout8 = (LinearLayout) findViewById(R.id.linear_eight);
        rowLayout9 = (LinearLayout) findViewById(R.id.linear_nine);
        rowLayout10 = (LinearLayout) findViewById(R.id.linear_ten);
        rowLayout11 = (LinearLayout) findViewById(R.id.linear_eleven);
        rowLayout12 = (LinearLayout) findViewById(R.id.linear_twelve);

    }

    @Override
    public void onBackPressed() {
        // Stops the track before leaving; it is released later in onDestroy.
        mp.stop();
        // Hands the level string this screen received back to FindActivity under the same key.
        Intent go = new Intent(this, FindActivity.class);
        go.putExtra("konsa_level", level_konsa_hai);
        startActivity(go);
        // finish removes this screen, so it is not left underneath the new FindActivity.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the background player once the activity is gone.
        mp.release();
    }
}

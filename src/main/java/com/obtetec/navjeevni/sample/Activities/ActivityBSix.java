/*
 * Runs a twelve-page tap quiz while a background track plays, judging each tapped picture as
 * correct or incorrect in one shared dialog. onCreate starts the track, binds every view through
 * findviews, reads the level extra, builds the dialog and routes all taps to onClick. onClick
 * tells the pictures apart by view id and hands the next arrow to show_next_page, which hides the
 * current page, shows the following one and advances i. A back press stops the track and returns
 * to FindActivity with the same level, and onDestroy releases the player.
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

public class ActivityBSix extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * These are the twelve page containers, stepped through in order by show_next_page, which
     * hides one and shows the next. The index i records how far it has gone.
     */
    LinearLayout linearOne, linearTwo, linearThree, linearFour, linearFive,
            linearSix, linearSeven, linearEight, linearNine, linearTen,
            linearEleven, linearTwelve;
    ImageView  next;
    /**
     * This is the index of the visible page, from 0 to 11. It only moves forward, and only
     * show_next_page changes it.
     */
    int i = 0;
    /**
     * These are the twenty-four tap targets, ct and et. Whether each one counts as right or wrong
     * is fixed only by its case in onClick, so moving a picture in the layout means editing that
     * case too.
     */
    ImageView ct1, ct2, ct3, ct4, ct5, ct6, ct7, ct8, ct9, ct10,
            ct11, ct12;
    /**
     * This is the level read from the launching intent and handed back unchanged on a back press.
     * It stays null when the intent carries no extras.
     */
    String level_konsa_hai;
    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;
    ImageView et1, et2, et3, et4, et5, et6, et7, et8, et9, et10, et11, et12;
    /**
     * This is the background track: created and started in onCreate, stopped in onBackPressed and
     * released in onDestroy.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bsix);
        mp = MediaPlayer.create(getApplicationContext(), R.raw.r);
        mp.start();
        // findviews must run before any listener is set below. Until then the view fields are
        // null, and the setOnClickListener calls would throw NullPointerException.
        findviews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            level_konsa_hai = (String) extras.get("konsa_level"); // kay ko check karein
        }
        // One dialog serves every answer; onClick swaps its text before each show, so only one
        // result is on screen at a time.
        dialog = new Dialog(this);

        dialog.setContentView(R.layout.acti_four_custom_dialog);
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);
        // The OK button only dismisses the dialog and changes no state, so the same picture can be
        // tapped and judged again.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        next.setOnClickListener(this);

        // All twenty-four pictures and the arrow share this activity as their listener, so the
        // switch on view id in onClick is the only place they are told apart.
        et1.setOnClickListener(this);
        et2.setOnClickListener(this);
        et3.setOnClickListener(this);
        et4.setOnClickListener(this);
        et5.setOnClickListener(this);
        et6.setOnClickListener(this);
        et7.setOnClickListener(this);
        et8.setOnClickListener(this);
        et9.setOnClickListener(this);
        et10.setOnClickListener(this);
        et11.setOnClickListener(this);
        et12.setOnClickListener(this);

        ct1.setOnClickListener(this);
        ct2.setOnClickListener(this);
        ct3.setOnClickListener(this);
        ct4.setOnClickListener(this);
        ct5.setOnClickListener(this);
        ct6.setOnClickListener(this);
        ct7.setOnClickListener(this);
        ct8.setOnClickListener(this);
        ct9.setOnClickListener(this);
        ct10.setOnClickListener(this);
        ct11.setOnClickListener(this);
        ct12.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // A new player is made on every click, but it is started only for correct answers, so
        // wrong taps make no sound. The next_page case makes its own player inside
        // show_next_page.
        MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);

        // The correct answers are et5, et7, et9, et12 and ct1, ct2, ct3, ct4, ct6, ct8, ct10,
        // ct11. The other twelve pictures show the incorrect text. An id with no case shows no
        // dialog.
        switch (id) {
            case R.id.next_page:

                show_next_page();
                break;

            case R.id.et1:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et2:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et3:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et4:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et5:
                // The sound starts just before the dialog opens. The completion listener set above
                // frees this player once the sound ends.
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.et6:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et7:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.et8:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et9:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.et10:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et11:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.et12:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.ct1:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.ct2:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.ct3:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.ct4:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.ct5:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.ct6:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.ct7:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.ct8:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.ct9:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;

            case R.id.ct10:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.ct11:
                click.start();
                dialogTextview.setText(R.string.correct);
                dialog.show();

                break;

            case R.id.ct12:

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

                break;
        }

        // A player started by a correct answer is still playing here and is freed later by its
        // completion listener. One never started, after a wrong answer or the arrow, is freed now.
        // Releasing a playing one here would cut the sound off.
        if (!click.isPlaying()) {
            click.release();
        }
    }

    /**
     * Advances exactly one page per call. For example, with i = 3 it hides linearFour, shows
     * linearFive and sets i to 4. At i = 10 it shows linearTwelve, hides the arrow and sets i to
     * 11, after which the guard blocks any further change. The click sound plays on every call,
     * even when no page moves.
     */
    void show_next_page() {

        MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();

        if (i < 11) {

            switch (i) {
                case 0:
                    linearOne.setVisibility(View.GONE);
                    linearTwo.setVisibility(View.VISIBLE);
                    i++;
                    break;

                case 1:
                    linearTwo.setVisibility(View.GONE);
                    linearThree.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 2:
                    linearThree.setVisibility(View.GONE);
                    linearFour.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 3:
                    linearFour.setVisibility(View.GONE);
                    linearFive.setVisibility(View.VISIBLE);
                    i++;
                    break;

                case 4:
                    linearFive.setVisibility(View.GONE);
                    linearSix.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 5:
                    linearSix.setVisibility(View.GONE);
                    linearSeven.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 6:
                    linearSeven.setVisibility(View.GONE);
                    linearEight.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 7:
                    linearEight.setVisibility(View.GONE);
                    linearNine.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 8:
                    linearNine.setVisibility(View.GONE);
                    linearTen.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 9:
                    linearTen.setVisibility(View.GONE);
                    linearEleven.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 10:
                    linearEleven.setVisibility(View.GONE);
                    linearTwelve.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the arrow on the last page, so no more next taps arrive,
                    // while keeping its space in the layout.
                    next.setVisibility(View.INVISIBLE);
                    i++;
                    break;
            }

        }
    }

    /**
     * Each cast assumes the layout gives that id the named widget type, or a ClassCastException is
     * thrown. An id missing from the layout leaves the field null, and onCreate then fails when it
     * sets that view's listener.
     */
    private void findviews() {

        et1 = (ImageView) findViewById(R.id.et1);
        et2 = (ImageView) findViewById(R.id.et2);
        et3 = (ImageView) findViewById(R.id.et3);
        et4 = (ImageView) findViewById(R.id.et4);
        et5 = (ImageView) findViewById(R.id.et5);
        et6 = (ImageView) findViewById(R.id.et6);
        et7 = (ImageView) findViewById(R.id.et7);
        et8 = (ImageView) findViewById(R.id.et8);
        et9 = (ImageView) findViewById(R.id.et9);
        et10 = (ImageView) findViewById(R.id.et10);
        et11 = (ImageView) findViewById(R.id.et11);
        et12 = (ImageView) findViewById(R.id.et12);

        ct1 = (ImageView) findViewById(R.id.ct1);
        ct2 = (ImageView) findViewById(R.id.ct2);
        ct3 = (ImageView) findViewById(R.id.ct3);
        ct4 = (ImageView) findViewById(R.id.ct4);
        ct5 = (ImageView) findViewById(R.id.ct5);
        ct6 = (ImageView) findViewById(R.id.ct6);
        ct7 = (ImageView) findViewById(R.id.ct7);
        ct8 = (ImageView) findViewById(R.id.ct8);
        ct9 = (ImageView) findViewById(R.id.ct9);
        ct10 = (ImageView) findViewById(R.id.ct10);
        ct11 = (ImageView) findViewById(R.id.ct11);
        ct12 = (ImageView) findViewById(R.id.ct12);

        next = (ImageView) findViewById(R.id.next_page);

        linearOne = (LinearLayout) findViewById(R.id.linear_one);
        linearTwo = (LinearLayout) findViewById(R.id.linear_two);
        linearThree = (LinearLayout) findViewById(R.id.linear_three);
        linearFour = (LinearLayout) findViewById(R.id.linear_four);
        linearFive = (LinearLayout) findViewById(R.id.linear_five);
        linearSix = (LinearLayout) findViewById(R.id.linear_six);
        linearSeven = (LinearLayout) findViewById(R.id.linear_seven);
        linearEight = (LinearLayout) findViewById(R.id.linear_eight);
        linearNine = (LinearLayout) findViewById(R.id.linear_nine);
        linearTen = (LinearLayout) findViewById(R.id.linear_ten);
        linearEleven = (LinearLayout) findViewById(R.id.linear_eleven);
        linearTwelve = (LinearLayout) findViewById(R.id.linear_twelve);
    }

    /**
     * Stops the track, then opens FindActivity with the level under the same "konsa_level" key it
     * was read from. finish removes this screen, so back does not return to it.
     */
    @Override
    public void onBackPressed() {

        mp.stop();

        Intent intent_back = new Intent(ActivityBSix.this, FindActivity.class);

        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();

    }

    /**
     * stop in onBackPressed does not free the player; this release does. It also covers exits that
     * never pass through a back press.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }
}

/*
 * Runs a five-page picture quiz. Tapping one of fifteen images opens a shared dialog that says
 * whether the pick was right, and a next button steps through the pages. onCreate starts a sound
 * clip, binds the views through findviews and builds the dialog. It registers this activity as the
 * click listener for every option and the next button, so all taps meet in onClick. Correct picks
 * also play a click and swap the image for a circled drawable, and show_next_page hides the
 * current page and reveals the following one. Back returns to FindActivity carrying the
 * konsa_level extra this screen was started with.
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
import android.widget.Toast;

import com.obtetec.navjeevni.sample.FindActivity;
import com.obtetec.navjeevni.sample.R;

public class ActivityFive extends AppCompatActivity implements View.OnClickListener {
    /**
     * Answer images o1 to o15 in layout order, plus the next-page button; findviews must fill them
     * before onCreate attaches listeners, or setOnClickListener would be called on null.
     */
    ImageView answerOption1, answerOption2, answerOption3, answerOption4, answerOption5,
            answerOption6, answerOption7, answerOption8, answerOption9, answerOption10,
            answerOption11, answerOption12, answerOption13, answerOption14, answerOption15, next;
    /**
     * Page containers that show_next_page walks through in this order, hiding one and showing the
     * next on each step.
     */
    LinearLayout pageOne, pageTwo, pageThree, pageFour, pageFive;
    /**
     * One dialog built in onCreate and reused for every answer; onClick only changes its text
     * before showing it again.
     */
    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;
    /**
     * Index of the visible page, from 0 (pageOne) to 4 (pageFive). Only show_next_page
     * changes it, and it never goes down.
     */
    int i = 0;
    /**
     * Background clip started in onCreate, stopped on back press and released in onDestroy.
     */
    MediaPlayer mp;
    /**
     * Value of the konsa_level extra, kept so onBackPressed can hand it back to FindActivity; it
     * stays null when the starting intent has no extras.
     */
    String level_konsa_hai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five);

        mp = MediaPlayer.create(getApplicationContext(), R.raw.k);
        mp.start();
        findviews();

        Bundle bundles = getIntent().getExtras();

        if (bundles != null) {
            // The cast is applied to whatever Bundle.get returns, so the extra must be a String; a
            // missing key just gives null.
            level_konsa_hai = (String) bundles.get("konsa_level");
        }

        //for dialog box
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        // Both views are looked up in the dialog's own layout, not the activity's, so they exist
        // only after setContentView has been called on the dialog.
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);

        answerOption1.setOnClickListener(this);
        answerOption2.setOnClickListener(this);
        answerOption3.setOnClickListener(this);
        answerOption4.setOnClickListener(this);
        answerOption5.setOnClickListener(this);
        answerOption6.setOnClickListener(this);
        answerOption7.setOnClickListener(this);
        answerOption8.setOnClickListener(this);
        answerOption9.setOnClickListener(this);
        answerOption10.setOnClickListener(this);
        answerOption11.setOnClickListener(this);
        answerOption12.setOnClickListener(this);
        answerOption13.setOnClickListener(this);
        answerOption14.setOnClickListener(this);
        answerOption15.setOnClickListener(this);
        next.setOnClickListener(this); //next page button

        // OK only dismisses; the same dialog object is shown again by the next answer tap.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A fresh click player for each tap. If it gets started, the completion listener frees it
        // when the sound ends; if not, the check after the switch frees it at once.
        MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        // Correct options are o3, o4, o9, o12 and o14. Each one plays the click, replaces its
        // image with a circled drawable and shows the correct text, while every other option only
        // shows the incorrect text. The circled image stays, so tapping a solved option again
        // repeats the same steps.
        switch (v.getId()) {
            case R.id.o1:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o2:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o3: {
                dialogTextview.setText(R.string.correct_answer);

                click.start(); // no need to call prepare(); create() does that for you
                answerOption3.setImageResource(R.drawable.circle_d);
                dialog.show();
            }
            break;
            case R.id.o4: {
                dialogTextview.setText(R.string.correct_answer);

                click.start(); // no need to call prepare(); create() does that for you
                answerOption4.setImageResource(R.drawable.circle_j);
                dialog.show();
            }
            break;
            case R.id.o5:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o6:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o7:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o8:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o9: {
                dialogTextview.setText(R.string.correct_answer);

                click.start(); // no need to call prepare(); create() does that for you
                answerOption9.setImageResource(R.drawable.circle_p);
                dialog.show();
            }
            break;
            case R.id.o10:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o11:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o12: {
                dialogTextview.setText(R.string.correct_answer);

                click.start(); // no need to call prepare(); create() does that for you
                answerOption12.setImageResource(R.drawable.circle_u);
                dialog.show();
            }
            break;
            case R.id.o13:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o14: {
                dialogTextview.setText(R.string.correct_answer);

                click.start(); // no need to call prepare(); create() does that for you
                answerOption14.setImageResource(R.drawable.circle_q);
                dialog.show();
            }
            break;
            case R.id.o15:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            // show_next_page makes its own click sound, so this branch leaves the local player
            // unstarted and it is released below.
            case R.id.next_page:
                show_next_page();
                break;
        }

        // Example: a wrong pick never starts the player, so isPlaying is false and it is released
        // here; a right pick is still playing, so release is left to the completion listener.
        if (!click.isPlaying()) {
            click.release();
        }
    }

    /**
     * Plays the click, then advances the visible page by one while i is below 4. Example: from i =
     * 0, four taps go from pageOne through pageTwo, pageThree and pageFour to pageFive and leave i
     * at 4. A fifth tap still plays the click but only shows the toast.
     */
    void show_next_page() {
            MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
            click.setOnCompletionListener(MediaPlayer::release);
            click.start();
            if (i < 4) {
                switch (i) {
                    case 0: {
                        pageOne.setVisibility(View.GONE);
                        pageTwo.setVisibility(View.VISIBLE);
                        i++;
                    }
                    break;
                    case 1: {
                        pageTwo.setVisibility(View.GONE);
                        pageThree.setVisibility(View.VISIBLE);
                        i++;
                    }
                    break;
                    case 2: {
                        pageThree.setVisibility(View.GONE);
                        pageFour.setVisibility(View.VISIBLE);
                        i++;
                    }
                    break;
                    case 3: {
                        pageFour.setVisibility(View.GONE);
                        pageFive.setVisibility(View.VISIBLE);
                        i++;
                    }
                    break;
                }
            } else {
                Toast.makeText(getApplicationContext(), "No More Images", Toast.LENGTH_LONG).show();
            }
    }

    /**
     * The casts require o1 to o15 and next_page to be ImageViews, and linear_one to linear_five to
     * be LinearLayouts, in activity_five.
     */
    private void findviews() {
        answerOption1 = (ImageView) findViewById(R.id.o1);
        answerOption2 = (ImageView) findViewById(R.id.o2);
        answerOption3 = (ImageView) findViewById(R.id.o3);
        answerOption4 = (ImageView) findViewById(R.id.o4);
        answerOption5 = (ImageView) findViewById(R.id.o5);
        answerOption6 = (ImageView) findViewById(R.id.o6);
        answerOption7 = (ImageView) findViewById(R.id.o7);
        answerOption8 = (ImageView) findViewById(R.id.o8);
        answerOption9 = (ImageView) findViewById(R.id.o9);
        answerOption10 = (ImageView) findViewById(R.id.o10);
        answerOption11 = (ImageView) findViewById(R.id.o11);
        answerOption12 = (ImageView) findViewById(R.id.o12);
        answerOption13 = (ImageView) findViewById(R.id.o13);
        answerOption14 = (ImageView) findViewById(R.id.o14);
        answerOption15 = (ImageView) findViewById(R.id.o15);
        next = (ImageView) findViewById(R.id.next_page);
        pageOne = (LinearLayout) findViewById(R.id.linear_one);
        pageTwo = (LinearLayout) findViewById(R.id.linear_two);
        pageThree = (LinearLayout) findViewById(R.id.linear_three);
        pageFour = (LinearLayout) findViewById(R.id.linear_four);
        pageFive = (LinearLayout) findViewById(R.id.linear_five);
    }

    @Override
    public void onBackPressed() {
        // Stops the clip before leaving; the player itself is freed later in onDestroy.
        mp.stop();
        // Opens FindActivity again with the saved extra instead of running the default back
        // action, then finishes this screen so it is removed from the back stack.
        Intent intent_back = new Intent(this, FindActivity.class);
        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the background clip whether or not onBackPressed already stopped it.
        mp.release();
    }
}

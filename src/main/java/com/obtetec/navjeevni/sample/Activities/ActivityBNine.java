/*
 * Runs a twelve-step quiz screen in which each step shows one question layout holding a typed
 * answer field. Each press of the next image plays a click, then show_next_page passes the current
 * step to openDialog. openDialog compares that step's answer with a fixed lowercase string and
 * shows a correct or incorrect message in one shared dialog. After that check the current layout
 * is hidden and the following one shown. The counter i is shared by both methods and only rises,
 * so steps go strictly forward. A back press stops the background sound and returns to
 * FindActivity, passing on the level string received at start.
 */
package com.obtetec.navjeevni.sample.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtetec.navjeevni.sample.FindActivity;
import com.obtetec.navjeevni.sample.R;

public class ActivityBNine extends AppCompatActivity implements View.OnClickListener {
    ImageView next;
    /**
     * Index of the question now shown, starting at 0. show_next_page advances it and passes it to
     * openDialog to choose which field to check. It reaches 12 after the last question, and from
     * then on a press only plays the click.
     */
    int i = 0;

    /**
     * Question containers in on-screen order. At step k (0-based) show_next_page hides
     * questionLayout(k+1) and shows questionLayout(k+2). questionLayout12 is never hidden.
     */
    LinearLayout questionLayout1, questionLayout2, questionLayout3, questionLayout4, questionLayout5, questionLayout6,
            questionLayout7, questionLayout8, questionLayout9, questionLayout10, questionLayout11, questionLayout12;

    /**
     * answerN is the field read at step N-1, so answer1 is checked when i is 0 and answer12 when i
     * is 11.
     */
    EditText answer1, answer2, answer3, answer4, answer5, answer6, answer7,
            answer8, answer9,answer10,answer11, answer12;


    /**
     * Background player created in onCreate, stopped in onBackPressed and released in onDestroy.
     */
    MediaPlayer mp;
    /**
     * A single dialog is reused for every answer check; only the text of dialogTextview changes
     * between shows.
     */
    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;


  //level maintenance
    String level_konsa_hai;
    //level maintenance ends

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bnine);
// initializing media player for background sound
        mp = MediaPlayer.create(getApplicationContext(), R.raw.u);
        // No looping is set, so the sound plays through once from the moment the screen is
        // created.
        mp.start();

        // Must run before next.setOnClickListener below and before any press of next, because the
        // view fields stay null until findviews assigns them.
        findviews();

        // If the activity was started without extras, level_konsa_hai stays null and onBackPressed
        // passes null on under the same key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast means a non-String value stored under this key would throw
            // ClassCastException here.
            level_konsa_hai = (String) bundle.get("konsa_level");
        }
        //Creating Dialog box
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        // The button and text view are found through the dialog, because they live in the dialog's
        // layout and not in this activity's layout.
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);
        // The OK button only dismisses the dialog. The step has already moved on by then, so
        // closing it reveals the next question.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Only the next image is wired to this activity. The answer fields have no listeners and
        // are read only when next is pressed.
        next.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Any view id other than next_page falls through with no action.
        switch (view.getId()) {
            case R.id.next_page:
                show_next_page();
                break;
        }
    }

    void show_next_page() {
        // A new player is made for each press and releases itself when playback completes, so
        // quick presses overlap rather than cut each other off.
        MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();

        // Once i is 12 nothing below runs, so presses after the last question only play the click.
        if(i<12) {
            switch (i) {
                case 0:
                    // The answer is checked before the layouts switch, so openDialog reads the
                    // field of the question still on screen. For example, with i at 0 it checks
                    // answer1, then hides layout 1 and shows layout 2, and i becomes 1.
                    openDialog(i);
                    questionLayout1.setVisibility(View.GONE);
                    questionLayout2.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 1:
                    openDialog(i);
                    questionLayout2.setVisibility(View.GONE);
                    questionLayout3.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 2:
                    openDialog(i);
                    questionLayout3.setVisibility(View.GONE);
                    questionLayout4.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 3:
                    openDialog(i);
                    questionLayout4.setVisibility(View.GONE);
                    questionLayout5.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 4:
                    openDialog(i);
                    questionLayout5.setVisibility(View.GONE);
                    questionLayout6.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 5:
                    openDialog(i);
                    questionLayout6.setVisibility(View.GONE);
                    questionLayout7.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 6:
                    openDialog(i);
                    questionLayout7.setVisibility(View.GONE);
                    questionLayout8.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 7:
                    openDialog(i);
                    questionLayout8.setVisibility(View.GONE);
                    questionLayout9.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 8:
                    openDialog(i);
                    questionLayout9.setVisibility(View.GONE);
                    questionLayout10.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 9:
                    openDialog(i);
                    questionLayout10.setVisibility(View.GONE);
                    questionLayout11.setVisibility(View.VISIBLE);
                    i++;
                    break;

                case 10:
                    openDialog(i);
                    questionLayout11.setVisibility(View.GONE);
                    questionLayout12.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 11:
                    // On the last step there is no further layout to show. Instead, next and
                    // answer12 are made invisible while questionLayout12 stays visible, and i
                    // becomes 12.
                    openDialog(i);
                    i++;
                    next.setVisibility(View.INVISIBLE);
                    answer12.setVisibility(View.INVISIBLE);

                    break;
                default:
                    break;
            }
        }
    }


    //answer check dialog box
    void openDialog(int j) {
        // Each branch lowercases the step's field and compares it with an exact expected string.
        // There is no trimming, so "L" passes but "L " fails. The dialog is shown on both
        // outcomes; only the message differs.
        if (j == 0) {
            if (answer1.getText().toString().toLowerCase().equals("l")) {
                dialogTextview.setText(R.string.correct);

                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }

        if (j == 1) {
            if (answer2.getText().toString().toLowerCase().equals("l")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }

        if (j == 2) {
            if (answer3.getText().toString().toLowerCase().equals("l")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }

        if (j == 3) {
            if (answer4.getText().toString().toLowerCase().equals("l")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }

        if (j == 4) {
            if (answer5.getText().toString().toLowerCase().equals("l")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }


        if (j == 5) {
            // Steps 5, 6 and 10 expect "nl", and steps 0–4, 7, 8, 9 and 11 expect "l". For
            // example, "NL" typed in answer6 becomes "nl" and matches at j 5.
            if (answer6.getText().toString().toLowerCase().equals("nl")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }
        if (j == 6) {
            if (answer7.getText().toString().toLowerCase().equals("nl")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }
        if (j == 7) {
            if (answer8.getText().toString().toLowerCase().equals("l")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }
        if (j == 8) {
            if (answer9.getText().toString().toLowerCase().equals("l")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }

        if (j == 9) {
            if (answer10.getText().toString().toLowerCase().equals("l")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }
        if (j == 10) {
            if (answer11.getText().toString().toLowerCase().equals("nl")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }
        if (j == 11) {
            if (answer12.getText().toString().toLowerCase().equals("l")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }
        if (j == 12) {
            if (answer10.getText().toString().toLowerCase().equals("nl")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }
    }



    //initializing variable
    private void findviews() {
        // The ids et1 to et12 and linear_one to linear_twelve follow question order. The steps in
        // show_next_page rely on that order.
        answer1 = (EditText) findViewById(R.id.et1);
        answer2 = (EditText) findViewById(R.id.et2);
        answer3 = (EditText) findViewById(R.id.et3);
        answer4 = (EditText) findViewById(R.id.et4);
        answer5 = (EditText) findViewById(R.id.et5);
        answer6 = (EditText) findViewById(R.id.et6);
        answer7 = (EditText) findViewById(R.id.et7);
        answer8 = (EditText) findViewById(R.id.et8);
        answer9 = (EditText) findViewById(R.id.et9);
        answer10 = (EditText) findViewById(R.id.et10);
        answer11 = (EditText) findViewById(R.id.et11);
        answer12 = (EditText) findViewById(R.id.et12);

        // This id is the one matched in onClick, so next must keep the next_page id for presses to
        // reach show_next_page.
        next = (ImageView) findViewById(R.id.next_page);
        questionLayout1 = (LinearLayout) findViewById(R.id.linear_one);
        questionLayout2 = (LinearLayout) findViewById(R.id.linear_two);
        questionLayout3 = (LinearLayout) findViewById(R.id.linear_three);
        questionLayout4 = (LinearLayout) findViewById(R.id.linear_four);
        questionLayout5 = (LinearLayout) findViewById(R.id.linear_five);
        questionLayout6 = (LinearLayout) findViewById(R.id.linear_six);
        questionLayout7 = (LinearLayout) findViewById(R.id.linear_seven);
        questionLayout8 = (LinearLayout) findViewById(R.id.linear_eight);
        questionLayout9 = (LinearLayout) findViewById(R.id.linear_nine);
        questionLayout10 = (LinearLayout) findViewById(R.id.linear_ten);
        questionLayout11 = (LinearLayout) findViewById(R.id.linear_eleven);
        questionLayout12 = (LinearLayout) findViewById(R.id.linear_twelve);



    }

    @Override
    public void onBackPressed() {
        //level maintenance
        mp.stop();
        // FindActivity receives the level string under the same "konsa_level" key it was read from
        // here, so the value is carried through unchanged.
        Intent intent = new Intent(this, FindActivity.class);
        intent.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent);
        // finish removes this screen, so going back from FindActivity does not return here;
        // onDestroy then releases mp.
        finish();
        //level maintenance ends
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the background player whether the screen ends through onBackPressed, where it was
        // already stopped, or some other way.
        mp.release();
    }
}

/*
 * Runs a typed-answer quiz of up to six rows, shown one at a time. Each tap on next_page plays a
 * click, checks the field of the row being left through openDialog, and shows the shared dialog
 * with a correct or incorrect verdict. It then swaps the visible row and advances step. The
 * background track starts on create and is released in onDestroy. Back returns to FindActivity
 * with the level string read from the "konsa_level" extra.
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

public class ActivityCFour extends AppCompatActivity implements View.OnClickListener {
    /**
     * answerFieldN is bound to the view with id etN and is read only when step is N-1.
     */
    EditText answerField1, answerField2, answerField3, answerField4, answerField5, answerField6;
    ImageView next;
    LinearLayout rowLayout1, rowLayout2, rowLayout3, rowLayout4, rowLayout5, rowLayout6;
    /**
     * Counts the advance taps handled, from 0 to 6, and also selects which field openDialog
     * checks.
     */
    int step = 0;
    /**
     * Stays null when the launching intent has no extras; it is passed back unchanged on back.
     */
    String level_konsa_hai;


    MediaPlayer mp;

    // Dialog Box related variables

    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfour);


        // The track starts when the screen is created and runs until back or destroy.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.d);
        mp.start();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            level_konsa_hai = (String) bundle.get("konsa_level");
        }

        // Must run before next.setOnClickListener below, because next is null until then.
        findviews();
        /**
         * Custom Dialog
         */

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);

        // Only next_page gets a listener, so the fields are read only when it is tapped.
        next.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any other id fall through and do nothing.
        if (id == R.id.next_page)
            show_next_page();

    }


    /**
     * openDialog runs before step++, so it checks the field of the row being left. For example, at
     * step 0 it checks answerField1 against "a", hides rowLayout1, shows rowLayout2 and sets step
     * to 1. The dialog then sits over the newly shown row.
     */
    void show_next_page() {
        MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();
        // After case 5 step is 6, so any later call only plays the click.
        if (step < 6) {
            switch (step) {
                case 0:
                    openDialog(step);

                    rowLayout1.setVisibility(View.GONE);
                    rowLayout2.setVisibility(View.VISIBLE);
                    step++;
                    break;
                case 1:
                    openDialog(step);
                    rowLayout2.setVisibility(View.GONE);
                    rowLayout3.setVisibility(View.VISIBLE);
                    step++;
                    break;

                case 2:
                    openDialog(step);
                    rowLayout3.setVisibility(View.GONE);
                    rowLayout4.setVisibility(View.VISIBLE);
                    step++;
                    break;
                case 3:
                    openDialog(step);
                    rowLayout4.setVisibility(View.GONE);
                    rowLayout5.setVisibility(View.VISIBLE);
                    step++;
                    break;
                case 4:
                    openDialog(step);
                    rowLayout5.setVisibility(View.GONE);
                    rowLayout6.setVisibility(View.VISIBLE);
                    step++;
                    break;
                case 5:
                    openDialog(step);
                    rowLayout5.setVisibility(View.GONE);
                    rowLayout6.setVisibility(View.VISIBLE);
                    step++;
                    // After the sixth answer is checked, both the next button and that field are
                    // hidden.
                    next.setVisibility(View.INVISIBLE);
                    answerField6.setVisibility(View.INVISIBLE);

                    break;

            }
        }
    }

    /**
     * Lowercases the field's text and compares it with one fixed expected string, with no
     * trimming. So "A" matches "a", but "a " or empty input is marked incorrect. Every step from 0
     * to 5 shows the dialog; any other value shows nothing.
     */
    void openDialog(int step) {
        if (step == 0) {
            if (answerField1.getText().toString().toLowerCase().equals("a")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
        if (step == 1) {
            if (answerField2.getText().toString().toLowerCase().equals("b")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
        if (step == 2) {
            if (answerField3.getText().toString().toLowerCase().equals("c")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
        if (step == 3) {
            // Because the text is lowercased first, both "l" and "L" are accepted.
            if (answerField4.getText().toString().toLowerCase().equals("l")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
        if (step == 4) {
            if (answerField5.getText().toString().toLowerCase().equals("b")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
        if (step == 5) {
            if (answerField6.getText().toString().toLowerCase().equals("c")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }

    }


    /**
     * Binds the views by id; a missing id leaves that field null.
     */
    private void findviews() {
        answerField1 = (EditText) findViewById(R.id.et1);
        answerField2 = (EditText) findViewById(R.id.et2);
        answerField3 = (EditText) findViewById(R.id.et3);
        answerField4 = (EditText) findViewById(R.id.et4);
        answerField5 = (EditText) findViewById(R.id.et5);
        answerField6 = (EditText) findViewById(R.id.et6);


        next = (ImageView) findViewById(R.id.next_page);
        rowLayout1 = (LinearLayout) findViewById(R.id.linear_one);
        rowLayout2 = (LinearLayout) findViewById(R.id.linear_two);
        rowLayout3 = (LinearLayout) findViewById(R.id.linear_three);
        rowLayout4 = (LinearLayout) findViewById(R.id.linear_four);
        rowLayout5 = (LinearLayout) findViewById(R.id.linear_five);
        rowLayout6 = (LinearLayout) findViewById(R.id.linear_six);

    }

    @Override
    public void onBackPressed() {
        // Stops the track, then reopens FindActivity with the level string and finishes; onDestroy
        // releases the track afterwards.
        mp.stop();
        Intent go = new Intent(this, FindActivity.class);
        go.putExtra("konsa_level", level_konsa_hai);
        startActivity(go);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the background player once the activity is destroyed.
        mp.release();
    }
}

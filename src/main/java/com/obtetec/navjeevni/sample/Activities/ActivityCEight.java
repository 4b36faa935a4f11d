/*
 * Runs a single-page number quiz: six boxes are judged together when the next arrow is tapped,
 * over a background track. show_next_page plays a click, requires all six boxes to be filled and
 * compares each text exactly with its expected value. openDialog(0) shows the correct text in the
 * shared dialog, and any other code shows incorrect. A back press returns to FindActivity with the
 * same level.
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
import android.widget.TextView;

import com.obtetec.navjeevni.sample.FindActivity;
import com.obtetec.navjeevni.sample.R;

public class ActivityCEight extends AppCompatActivity implements View.OnClickListener {

    ImageView next;
    int i = 0;
    EditText answerBox1, answerBox2, answerBox3, answerBox4, answerBox5, answerBox6;
    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;
    String level_konsa_hai;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceight);

        mp = MediaPlayer.create(getApplicationContext(), R.raw.h);
        mp.start();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            level_konsa_hai = (String) extras.get("konsa_level");//for checking the dificulty level..
        }
        // findviews must run before next.setOnClickListener below, or next is still null and
        // onCreate throws.
        findviews();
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

        next.setOnClickListener(this);


    }

    @Override
    public void onBackPressed() {

        mp.stop();
        Intent intent_back = new Intent(ActivityCEight.this, FindActivity.class);
        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.next_page:
                show_next_page();
                break;
        }


    }

    void show_next_page() {

        MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();

        // A single empty box goes straight to the incorrect dialog, without comparing any text.
        if ((answerBox1.getText().length() > 0) && (answerBox2.getText().length() > 0) && (answerBox3.getText().length() > 0) && (answerBox4.getText().length() > 0) && (answerBox5.getText().length() > 0) && (answerBox6.getText().length() > 0)) {

            // These are exact string comparisons, not numeric ones. The six boxes must read 1, 9,
            // 10, 15, 18 and 25, so "09" or "9 " in box two fails. The first mismatch decides the
            // result, and every failure path calls openDialog(1).
            if (answerBox1.getText().toString().equals("1")) {

                if (answerBox2.getText().toString().equals("9")) {

                    if (answerBox3.getText().toString().equals("10")) {

                        if (answerBox4.getText().toString().equals("15")) {

                            if (answerBox5.getText().toString().equals("18")) {

                                if (answerBox6.getText().toString().equals("25")) {
                                    openDialog(0);

                                } else {
                                    openDialog(1);
                                }
                            } else {
                                openDialog(1);
                            }
                        } else {
                            openDialog(1);
                        }
                    } else {
                        openDialog(1);
                    }

                } else {
                    openDialog(1);
                }
            } else {

                openDialog(1);


            }

        } else {

            openDialog(1);
        }

    }

    /**
     * A result of 0 shows the correct text and any other value shows incorrect. Nothing else
     * changes, so the boxes keep their text for another try.
     */
    void openDialog(int result) {

        if (result == 0) {

            dialogTextview.setText(R.string.correct);
            dialog.show();

        } else {
            dialogTextview.setText(R.string.incorrect);
            dialog.show();
        }
    }

    /**
     * The six boxes use the ids et1 to et6, cast to EditText, and the arrow uses next_page. Each
     * must exist in activity_ceight.
     */
    private void findviews() {


        answerBox1 = (EditText) findViewById(R.id.et1);
        answerBox2 = (EditText) findViewById(R.id.et2);
        answerBox3 = (EditText) findViewById(R.id.et3);
        answerBox4 = (EditText) findViewById(R.id.et4);
        answerBox5 = (EditText) findViewById(R.id.et5);
        answerBox6 = (EditText) findViewById(R.id.et6);
        next = (ImageView) findViewById(R.id.next_page);


    }

    /**
     * Frees the background player when the screen is destroyed, after the stop made on a back
     * press.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }
}

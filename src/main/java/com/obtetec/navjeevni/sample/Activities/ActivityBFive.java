/*
 * Runs a ten-row fill-in quiz in which each row pairs a LinearLayout with a text input. Only next
 * gets a listener, and each press runs show_next_page. That method checks the current row through
 * openDialog, shows the shared dialog with the correct or incorrect text, then hides that row and
 * shows the next one. The field i records which row is checked next. After the tenth check the
 * next button and the last input are hidden. Background audio starts on creation, stops on back
 * (which reopens FindActivity with the same "konsa_level" extra) and is released in onDestroy.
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

public class ActivityBFive extends AppCompatActivity implements View.OnClickListener {
    /**
     * Zero-based index of the row checked on the next press, from 0 to 10. At 10, show_next_page
     * only plays its click.
     */
    int i=0;
    /**
     * Row k holds answerInput k. The step for index i hides layoutRow i+1 and shows layoutRow i+2.
     */
    LinearLayout layoutRow1, layoutRow2, layoutRow3, layoutRow4, layoutRow5, layoutRow6,
            layoutRow7, layoutRow8, layoutRow9,layoutRow10;
    EditText answerInput1, answerInput2, answerInput3, answerInput4, answerInput5, answerInput6,
            answerInput7, answerInput8, answerInput9,answerInput10;
    ImageView next;
    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;
    String level_konsa_hai;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bfive);
        // Started at once, stopped in onBackPressed and released in onDestroy.
        mp= MediaPlayer.create(getApplicationContext(),R.raw.p);
        mp.start();
        // Has to come before next.setOnClickListener below, or next is still null.
        findviews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Null when the intent had no extras; it is handed back unchanged on back.
            level_konsa_hai = (String) bundle.get("konsa_level");
        }
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);
        // Only closes the dialog. The quiz has already moved on to the next row before the dialog
        // appears, so dismissing changes no state.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The inputs get no listener of their own. They are read only when next is pressed.
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // next is the only view registered here, so this test passes on every call.
        if(view.getId()==R.id.next_page){show_next_page();}
    }
    // Checks the current answer, then moves on to the next row
    void show_next_page(){
        // A new click player is made per press and freed by its completion listener when playback
        // ends.
        MediaPlayer click=MediaPlayer.create(this,R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();
        if(i<10){
            switch (i){
                // openDialog runs before the row is hidden, so it reads the input the user just
                // filled. For example, with i=0 it checks answerInput1, hides layoutRow1, shows
                // layoutRow2 and sets i to 1.
                case 0:openDialog(i);layoutRow1.setVisibility(View.GONE);layoutRow2.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 1:openDialog(i);layoutRow2.setVisibility(View.GONE);layoutRow3.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 2:openDialog(i);layoutRow3.setVisibility(View.GONE);layoutRow4.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 3:openDialog(i);layoutRow4.setVisibility(View.GONE);layoutRow5.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 4:openDialog(i);layoutRow5.setVisibility(View.GONE);layoutRow6.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 5:openDialog(i);layoutRow6.setVisibility(View.GONE);layoutRow7.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 6:openDialog(i);layoutRow7.setVisibility(View.GONE);layoutRow8.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 7:openDialog(i);layoutRow8.setVisibility(View.GONE);layoutRow9.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 8:openDialog(i);layoutRow9.setVisibility(View.GONE);layoutRow10.setVisibility(View.VISIBLE);
                    i++;
                    break;
                // The tenth press checks answerInput10, then hides next and that input and sets i
                // to 10, so no further check can run.
                case 9:openDialog(i);layoutRow9.setVisibility(View.GONE);layoutRow10.setVisibility(View.VISIBLE);
                    i++;
                    next.setVisibility(View.INVISIBLE);
                    answerInput10.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
    // Shows whether the answer for the given step is right
    void openDialog(int counter) {
        // Each counter value picks one input and one expected letter. The text is lowercased but
        // not trimmed, so "M" matches "m", while "m " or an empty field counts as incorrect. Both
        // outcomes show the same dialog, and only the string resource differs.
        if (counter == 0) {
            if (answerInput1.getText().toString().toLowerCase().equals("m")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
        if (counter == 1) {
            // The expected letter differs by row, so changing a row's answer means editing only
            // its block.
            if (answerInput2.getText().toString().toLowerCase().equals("o")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }        if (counter == 2) {
            if (answerInput3.getText().toString().toLowerCase().equals("m")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }        if (counter == 3) {
            if (answerInput4.getText().toString().toLowerCase().equals("m")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }        if (counter == 4) {
            if (answerInput5.getText().toString().toLowerCase().equals("m")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }        if (counter == 5) {
            if (answerInput6.getText().toString().toLowerCase().equals("o")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }        if (counter == 6) {
            if (answerInput7.getText().toString().toLowerCase().equals("o")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }        if (counter == 7) {
            if (answerInput8.getText().toString().toLowerCase().equals("o")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }        if (counter == 8) {
            if (answerInput9.getText().toString().toLowerCase().equals("m")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }        if (counter == 9) {
            // Last answer checked. A counter outside 0 to 9 matches no block, and then no dialog
            // appears.
            if (answerInput10.getText().toString().toLowerCase().equals("o")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
    }
    /**
     * Binds fields by number: et1 to et10 become answerInput1 to answerInput10, and linear_one to
     * linear_ten become layoutRow1 to layoutRow10. If an id is not in activity_bfive, its field is
     * null and the first call on it throws NullPointerException.
     */
    private void findviews() {
        answerInput1 = (EditText) findViewById(R.id.et1);
        answerInput2 = (EditText) findViewById(R.id.et2);
        answerInput3 = (EditText) findViewById(R.id.et3);
        answerInput4 = (EditText) findViewById(R.id.et4);
        answerInput5 = (EditText) findViewById(R.id.et5);
        answerInput6 = (EditText) findViewById(R.id.et6);
        answerInput7 = (EditText) findViewById(R.id.et7);
        answerInput8 = (EditText) findViewById(R.id.et8);
        answerInput9 = (EditText) findViewById(R.id.et9);
        answerInput10 = (EditText) findViewById(R.id.et10);
        next = (ImageView) findViewById(R.id.next_page);
        layoutRow1 = (LinearLayout) findViewById(R.id.linear_one);
        layoutRow2 = (LinearLayout) findViewById(R.id.linear_two);
        layoutRow3 = (LinearLayout) findViewById(R.id.linear_three);
        layoutRow4 = (LinearLayout) findViewById(R.id.linear_four);
        layoutRow5 = (LinearLayout) findViewById(R.id.linear_five);
        layoutRow6 = (LinearLayout) findViewById(R.id.linear_six);
        layoutRow7 = (LinearLayout) findViewById(R.id.linear_seven);
        layoutRow8 = (LinearLayout) findViewById(R.id.linear_eight);
        layoutRow9 = (LinearLayout) findViewById(R.id.linear_nine);
        layoutRow10 = (LinearLayout) findViewById(R.id.linear_ten);
    }
    @Override
    public void onBackPressed() {
        // Stops the audio before leaving. The "konsa_level" value read in onCreate goes back so
        // FindActivity gets the same level.
        mp.stop();
        Intent intent_back = new Intent(ActivityBFive.this, FindActivity.class);
        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player even after onBackPressed has stopped it.
        mp.release();
    }
}

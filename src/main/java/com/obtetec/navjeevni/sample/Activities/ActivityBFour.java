/*
 * Runs a six-row fill-in quiz that works like the other row quizzes, using activity_bfour and its
 * own audio. Each press of next checks the current row's input against a fixed letter, shows the
 * shared dialog, then hides that row and shows the next. The field i counts the checked rows.
 * After the sixth check the next button and the sixth input are hidden. Back returns to
 * FindActivity with the same "konsa_level" extra, and onDestroy releases the background player.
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

public class ActivityBFour extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index of the row checked on the next press, from 0 to 6. At 6 only the click sound plays.
     */
    int i=0;
    LinearLayout layoutRow1, layoutRow2, layoutRow3, layoutRow4, layoutRow5, layoutRow6;
    EditText answerInput1, answerInput2, answerInput3, answerInput4, answerInput5, answerInput6;
    ImageView next;
    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;
    String level_konsa_hai;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bfour);
        // Stopped in onBackPressed and released in onDestroy.
        mp= MediaPlayer.create(getApplicationContext(),R.raw.o);
        mp.start();
        // Runs before the listener is set on next, which would otherwise be null.
        findviews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Null when no extras were sent. It is forwarded unchanged on back.
            level_konsa_hai = (String) bundle.get("konsa_level");
        }
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // Only dismisses; the row has already advanced when the dialog is shown.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Looked up after the dialog's content view is set, since before that the dialog has no
        // such view.
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only next is registered, so every call reaches show_next_page.
        if(view.getId()==R.id.next_page){show_next_page();}
    }
    // Checks the current answer, then moves on to the next row
    void show_next_page(){
        // One click player per press, released by its completion listener.
        MediaPlayer click=MediaPlayer.create(this,R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();
        // The guard keeps i at 6 once the last row has been checked.
        if(i<6){
            switch (i){
                // The check comes before the row swap, so it reads the input just filled. For
                // example, with i=2 it checks answerInput3, hides layoutRow3, shows layoutRow4 and
                // sets i to 3.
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
                // The sixth press checks answerInput6, hides next and that input, and sets i to 6.
                case 5:openDialog(i);layoutRow5.setVisibility(View.GONE);layoutRow6.setVisibility(View.VISIBLE);
                    i++;
                    next.setVisibility(View.INVISIBLE);
                    answerInput6.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
    // Shows whether the answer for the given step is right
    void openDialog(int counter) {
        // Input is lowercased but not trimmed, so "S" passes and " s" does not. An empty field
        // shows the incorrect text.
        if (counter == 0) {
            if (answerInput1.getText().toString().toLowerCase().equals("s")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        } if (counter == 1) {
            if (answerInput2.getText().toString().toLowerCase().equals("j")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        } if (counter == 2) {
            if (answerInput3.getText().toString().toLowerCase().equals("u")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        } if (counter == 3) {
            if (answerInput4.getText().toString().toLowerCase().equals("u")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        } if (counter == 4) {
            if (answerInput5.getText().toString().toLowerCase().equals("s")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        } if (counter == 5) {
            // Last row. Any counter outside 0 to 5 shows no dialog.
            if (answerInput6.getText().toString().toLowerCase().equals("j")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
    }

    /**
     * et1 to et6 map to answerInput1 to answerInput6, and linear_one to linear_six map to
     * layoutRow1 to layoutRow6. A missing id leaves a null field that fails on first use.
     */
    private void findviews() {
        answerInput1 = (EditText) findViewById(R.id.et1);
        answerInput2 = (EditText) findViewById(R.id.et2);
        answerInput3 = (EditText) findViewById(R.id.et3);
        answerInput4 = (EditText) findViewById(R.id.et4);
        answerInput5 = (EditText) findViewById(R.id.et5);
        answerInput6 = (EditText) findViewById(R.id.et6);
        next = (ImageView) findViewById(R.id.next_page);
        layoutRow1 = (LinearLayout) findViewById(R.id.linear_one);
        layoutRow2 = (LinearLayout) findViewById(R.id.linear_two);
        layoutRow3 = (LinearLayout) findViewById(R.id.linear_three);
        layoutRow4 = (LinearLayout) findViewById(R.id.linear_four);
        layoutRow5 = (LinearLayout) findViewById(R.id.linear_five);
        layoutRow6 = (LinearLayout) findViewById(R.id.linear_six);
    }
    @Override
    public void onBackPressed() {
        // Stops the audio before FindActivity starts, then finish() removes this quiz from the
        // back stack.
        mp.stop();
        Intent intent_back = new Intent(ActivityBFour.this, FindActivity.class);
        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the background player even after it was stopped on back.
        mp.release();
    }
}

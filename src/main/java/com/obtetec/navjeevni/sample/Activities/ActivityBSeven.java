/*
 * Runs a five-step quiz screen in which each step shows one question layout with a typed answer
 * field. Pressing the next image plays a click, then show_next_page passes the step counter i to
 * openDialog. openDialog compares that step's answer with a fixed digit string and shows a correct
 * or incorrect message in one shared dialog. After the check the current layout is hidden and the
 * next one shown, and on the fifth step next is hidden. A back press stops the background sound
 * and returns to FindActivity with the level string received at start.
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

public class ActivityBSeven extends AppCompatActivity implements View.OnClickListener {
    ImageView next;
    /**
     * Current step, 0 to 5. It selects both the layout swap and the field openDialog checks.
     */
    int i = 0;
    LinearLayout questionLayout1, questionLayout2, questionLayout3, questionLayout4, questionLayout5, questionLayout6;
    EditText answer1, answer2, answer3, answer4, answer5, answer6;
    MediaPlayer mp;
    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;
    //level maintenance
    String level_konsa_hai;
    //level maintenance ends
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bseven);
        // initializing media player for background sound
        mp = MediaPlayer.create(getApplicationContext(), R.raw.s);
        // No looping is set, so the background sound plays through once when the screen opens.
        mp.start();

        findviews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras this stays null, and onBackPressed passes null on under the same key.
            level_konsa_hai = (String) bundle.get("konsa_level");
        }
        //Creating Dialog box
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // The OK button only dismisses the dialog. The step has already advanced, so closing it
        // reveals the next question.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Must be found before the first press of next, because openDialog sets this view's text
        // before every show.
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);
        //Creating Dialog box ends

        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only next_page is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.next_page:
                show_next_page();
                break;
        }
    }


    void show_next_page() {
        // A fresh player per press releases itself on completion, so quick presses overlap.
        MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();


        // Once i reaches 5, presses only play the click.
        if(i<5) {

            switch (i) {
                case 0:
                    // The check runs before the swap, so it reads the field still shown. For
                    // example, with i at 0 it checks answer1 against "3", then shows layout 2, and
                    // i becomes 1.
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
                    // On the last step it checks answer5, hides next and leaves questionLayout5
                    // visible, and i becomes 5.
                    openDialog(i);
                    next.setVisibility(View.INVISIBLE);
                    i++;
                    break;


                default:
                    break;
            }
        }
    }


    //answer check dialog box
    void openDialog(int j) {
        // Expected answers are "3", "2", "5", "1" and "4" for j 0 to 4. The text is compared
        // exactly with no trimming, so " 3" fails. Lowercasing leaves digits unchanged.
        if (j == 0) {
            if (answer1.getText().toString().toLowerCase().equals("3")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }

        if (j == 1) {
            if (answer2.getText().toString().toLowerCase().equals("2")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }
        if (j == 2) {
            if (answer3.getText().toString().toLowerCase().equals("5")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }

        if (j == 3) {
            if (answer4.getText().toString().toLowerCase().equals("1")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }

        }

        if (j == 4) {
            if (answer5.getText().toString().toLowerCase().equals("4")) {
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
        // The ids et1 to et5 and linear_one to linear_five follow question order, which the steps
        // in show_next_page rely on.
        answer1 = (EditText) findViewById(R.id.et1);
        answer2 = (EditText) findViewById(R.id.et2);
        answer3 = (EditText) findViewById(R.id.et3);
        answer4 = (EditText) findViewById(R.id.et4);
        answer5 = (EditText) findViewById(R.id.et5);

        // This id must match the case in onClick for presses to reach show_next_page.
        next = (ImageView) findViewById(R.id.next_page);
        questionLayout1 = (LinearLayout) findViewById(R.id.linear_one);
        questionLayout2 = (LinearLayout) findViewById(R.id.linear_two);
        questionLayout3 = (LinearLayout) findViewById(R.id.linear_three);
        questionLayout4 = (LinearLayout) findViewById(R.id.linear_four);
        questionLayout5 = (LinearLayout) findViewById(R.id.linear_five);

    }


    @Override
    public void onBackPressed() {
        //level maintenance
        mp.stop();
        // The level string goes back to FindActivity under the same "konsa_level" key it was read
        // from.
        Intent intent = new Intent(this, FindActivity.class);
        intent.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent);
        // finish removes this screen from the back stack, and onDestroy then releases mp.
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

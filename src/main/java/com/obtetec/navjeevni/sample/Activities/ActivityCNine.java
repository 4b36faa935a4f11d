/*
 * Runs a five-row typed-number quiz whose rows are shown one at a time. Each tap on next_page
 * plays a click and checks the current row's field through openDialog. The shared dialog shows the
 * verdict, then the next row replaces the current one and step advances. The fifth tap checks the
 * last field and hides next without swapping rows. A background track plays from create until back
 * or destroy, and back returns to FindActivity with the "konsa_level" string.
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

public class ActivityCNine extends AppCompatActivity implements View.OnClickListener {
    /**
     * answerFieldN is bound to the view with id etN and is checked when step is N-1.
     */
    EditText answerField1, answerField2, answerField3, answerField4, answerField5;
    ImageView next;
    LinearLayout rowLayout1, rowLayout2, rowLayout3, rowLayout4, rowLayout5;
    /**
     * Runs from 0 to 5: it says which row is on screen and which field is checked next.
     */
    int step = 0;
    /**
     * Stays null if the intent carries no extras; it is handed back unchanged on back.
     */
    String level_konsa_hai;
    MediaPlayer mp;
    /**
     * Custom Dialog
     */

    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cnine);

        // The track starts at once and is stopped in onBackPressed and released in onDestroy.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.s);
        mp.start();

        // Must come before next.setOnClickListener below, since next is null until it runs.
        findviews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            level_konsa_hai = (String) bundle.get("konsa_level");
        }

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
        // next_page is the only view wired to onClick here.
        next.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from other ids are ignored.
        if (id == R.id.next_page)
            show_next_page();

    }

    /**
     * Checks before swapping rows and advancing. For example, at step 3 it compares answerField4
     * with "4", hides rowLayout4, shows rowLayout5 and sets step to 4.
     */
    void show_next_page() {
        MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();
        // Once step is 5, calls only play the click sound.
        if (step < 5) {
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
                    // The last step swaps no rows: rowLayout5 stays visible and the next button is
                    // hidden.
                    openDialog(step);
                    next.setVisibility(View.INVISIBLE);
                    step++;

                    break;


            }
        }
    }

    private void findviews() {
        answerField1 = (EditText) findViewById(R.id.et1);
        answerField2 = (EditText) findViewById(R.id.et2);
        answerField3 = (EditText) findViewById(R.id.et3);
        answerField4 = (EditText) findViewById(R.id.et4);
        answerField5 = (EditText) findViewById(R.id.et5);
        next = (ImageView) findViewById(R.id.next_page);
        rowLayout1 = (LinearLayout) findViewById(R.id.linear_one);
        rowLayout2 = (LinearLayout) findViewById(R.id.linear_two);
        rowLayout3 = (LinearLayout) findViewById(R.id.linear_three);
        rowLayout4 = (LinearLayout) findViewById(R.id.linear_four);
        rowLayout5 = (LinearLayout) findViewById(R.id.linear_five);
    }

    /**
     * Compares the lowercased text with one fixed digit string. Lowercasing leaves digits
     * unchanged, and there is no trimming or number parsing, so " 4", "04" or empty input is
     * marked incorrect.
     */
    void openDialog(int step) {
        if (step == 0) {
            if (answerField1.getText().toString().toLowerCase().equals("4")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
        if (step == 1) {
            if (answerField2.getText().toString().toLowerCase().equals("9")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
        if (step == 2) {
            if (answerField3.getText().toString().toLowerCase().equals("3")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
        if (step == 3) {
            if (answerField4.getText().toString().toLowerCase().equals("4")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
        if (step == 4) {
            if (answerField5.getText().toString().toLowerCase().equals("7")) {
                dialogTextview.setText(R.string.correct);
                dialog.show();
            } else {
                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the track, reopens FindActivity with the level string and finishes this screen;
        // onDestroy then releases the track.
        mp.stop();
        Intent go = new Intent(this, FindActivity.class);
        go.putExtra("konsa_level", level_konsa_hai);
        startActivity(go);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the background player when the activity is destroyed.
        mp.release();
    }
}

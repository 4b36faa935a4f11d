/*
 * Runs a picture quiz screen with fifteen option images and five question panels shown one at a
 * time. Tapping an option shows a shared dialog with a correct or incorrect message. Correct
 * options (o1, o5, o8, o12, o14) also play a click and swap their image for a marked drawable,
 * while wrong ones only show the dialog. The next image advances the counter i, swaps the visible
 * panel and hides itself on reaching the fifth panel. A back press stops the background sound and
 * returns to FindActivity, passing on the level string received at start.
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

public class ActivityBOne extends AppCompatActivity implements View.OnClickListener {
    ImageView option1,option2,option3,option4,option5,option6,option7,option8,option9,option10,option11,option12,option13, option14, option15,next;
    /**
     * Index of the panel now shown, 0 to 4. Only show_next_page changes it.
     */
    int i = 0;

    LinearLayout questionLayout1, questionLayout2, questionLayout3, questionLayout4, questionLayout5;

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
        setContentView(R.layout.activity_bone);

        // initializing media player for background sound
        mp = MediaPlayer.create(getApplicationContext(), R.raw.k);
        // No looping is set, so the background sound plays through once when the screen opens.
        mp.start();

        findviews();

        // Without extras level_konsa_hai stays null, and onBackPressed passes null on.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            level_konsa_hai = (String) bundle.get("konsa_level");
        }
        //Creating Dialog box
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);
        // All fifteen options and next share this activity's onClick, which tells them apart by
        // view id.
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        option4.setOnClickListener(this);
        option5.setOnClickListener(this);
        option6.setOnClickListener(this);
        option7.setOnClickListener(this);
        option8.setOnClickListener(this);
        option9.setOnClickListener(this);
        option10.setOnClickListener(this);
        option11.setOnClickListener(this);
        option12.setOnClickListener(this);
        option13.setOnClickListener(this);
        option14.setOnClickListener(this);
        option15.setOnClickListener(this);

        next.setOnClickListener(this);

        // The OK button only dismisses the dialog; nothing about the quiz state changes when it is
        // closed.
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    @Override
    public void onClick(View v) {
        // A click player is created on every tap, including next and wrong options, but it is
        // started only for correct options.
        MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.button3);
        // The release-on-completion listener fires only for a player that was started and finished
        // playing.
        click.setOnCompletionListener(MediaPlayer::release);
        switch (v.getId()) {
            case R.id.next_page:
                // show_next_page makes and starts its own click player. The one created above
                // stays unstarted and is released at the end of this method.
                show_next_page();
                break;
            // Whether an option is right is fixed by its id alone. Nothing records earlier taps,
            // so tapping a correct option again replays the click and reshows the dialog.
            case R.id.o1:
                dialogTextview.setText(R.string.correct_answer);
                click.start();
                // The new image stays for the rest of the screen's life and is not reset when
                // panels change.
                option1.setImageResource(R.drawable.cir_lvl_g);
                dialog.show();
                break;
            case R.id.o2:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o3:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o4:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o5:
                dialogTextview.setText(R.string.correct_answer);
                click.start();
                option5.setImageResource(R.drawable.cir_lvl_j);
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
                dialogTextview.setText(R.string.correct_answer);
                click.start();
                option8.setImageResource(R.drawable.cir_lvl_i);
                dialog.show();
                break;
            case R.id.o9:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o10:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o11:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o12:
                dialogTextview.setText(R.string.correct_answer);
                click.start();
                option12.setImageResource(R.drawable.cir_lvl_k);
                dialog.show();
                break;
            case R.id.o13:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            case R.id.o14:
                dialogTextview.setText(R.string.correct_answer);
                click.start();
                option14.setImageResource(R.drawable.cir_lvl_h);
                dialog.show();
                break;
            case R.id.o15:
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
                break;
            default:
                break;
        }
        // A player that was never started is not playing, so it is released here because its
        // completion listener would never fire. A started click is usually still playing at this
        // point and is left to release itself on completion.
        if (!click.isPlaying()) {
            click.release();
        }
    }


    void show_next_page() {
        MediaPlayer click = MediaPlayer.create(this, R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();


        // Four presses move from panel 1 to panel 5. After the fourth, i is 4 and no case runs.
        if(i<4) {

            switch (i) {
                case 0:


                    questionLayout1.setVisibility(View.GONE);
                    questionLayout2.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 1:

                    questionLayout2.setVisibility(View.GONE);
                    questionLayout3.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 2:

                    questionLayout3.setVisibility(View.GONE);
                    questionLayout4.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 3:
                    questionLayout4.setVisibility(View.GONE);
                    questionLayout5.setVisibility(View.VISIBLE);
                    i++;
                    // next is hidden once the fifth panel shows, so no further presses reach this
                    // method from the screen.
                    next.setVisibility(View.INVISIBLE);

                    break;
                default:
                    break;
            }
        }
    }

    //initializing variable
    private void findviews() {
        option1 = (ImageView) findViewById(R.id.o1);
        option2 = (ImageView) findViewById(R.id.o2);
        option3 = (ImageView) findViewById(R.id.o3);
        option4 = (ImageView) findViewById(R.id.o4);
        option5 = (ImageView) findViewById(R.id.o5);
        option6 = (ImageView) findViewById(R.id.o6);
        option7 = (ImageView) findViewById(R.id.o7);
        option8 = (ImageView) findViewById(R.id.o8);
        option9 = (ImageView) findViewById(R.id.o9);
        option10 = (ImageView) findViewById(R.id.o10);
        option11 = (ImageView) findViewById(R.id.o11);
        option12 = (ImageView) findViewById(R.id.o12);
        option13 = (ImageView) findViewById(R.id.o13);
        option14 = (ImageView) findViewById(R.id.o14);
        option15 = (ImageView) findViewById(R.id.o15);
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

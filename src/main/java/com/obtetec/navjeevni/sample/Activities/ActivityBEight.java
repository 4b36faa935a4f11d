/*
 * Shows three groups of tappable image choices, one group at a time, and reports each tap in a
 * shared dialog. onCreate starts background audio, binds the views, reads the "konsa_level" extra
 * and sends every choice and the next button to onClick. A correct choice plays a click, swaps its
 * image and shows the correct text, while a wrong one only shows the incorrect text.
 * show_next_page moves the field i through the groups. Back stops the audio and reopens
 * FindActivity with the same extra.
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

public class ActivityBEight extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index of the visible group: 0 is linear_one, 1 is linear_two and 2 is linear_three. Only
     * show_next_page changes it, and once it is 2 it stays there.
     */
    int i=0;
    LinearLayout linear_one, linear_two, linear_three;
    ImageView corSix,corEight,corTen,inTwo,inThree,inFive,inFfive,inSeven,inNine,next;
    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;
    String level_konsa_hai;
    MediaPlayer mp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beight);
        // Started as soon as the screen opens. It is stopped in onBackPressed and released in
        // onDestroy, so both depend on this field being set here.
        mp= MediaPlayer.create(getApplicationContext(),R.raw.t);
        mp.start();
        // Must run before the setOnClickListener calls below, because until then every view field
        // is still null.
        findviews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays null when the launching intent carried no extras, and is passed back to
            // FindActivity unchanged on back.
            level_konsa_hai = (String) bundle.get("konsa_level");
        }

        // One dialog is reused for every answer; only its text view changes between taps.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);

        // Correct choices (cor*) and wrong ones (in*) share this activity as listener, and onClick
        // tells them apart by view id.
        corSix.setOnClickListener(this);
        corEight.setOnClickListener(this);
        corTen.setOnClickListener(this);

        inFive.setOnClickListener(this);
        inFfive.setOnClickListener(this);
        inTwo.setOnClickListener(this);
        inNine.setOnClickListener(this);
        inSeven.setOnClickListener(this);
        inThree.setOnClickListener(this);

        next.setOnClickListener(this);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void findviews() {
        linear_one = (LinearLayout) findViewById(R.id.linear_one);
        linear_two = (LinearLayout) findViewById(R.id.linear_two);
        linear_three = (LinearLayout) findViewById(R.id.linear_three);
        corSix = (ImageView)findViewById(R.id.cor_six);
        corEight = (ImageView)findViewById(R.id.cor_eight);
        corTen = (ImageView)findViewById(R.id.cor_ten);
        inTwo = (ImageView)findViewById(R.id.in_two);
        inThree = (ImageView)findViewById(R.id.in_three);
        inFive = (ImageView)findViewById(R.id.in_five);
        inFfive = (ImageView)findViewById(R.id.in_ffive);
        inSeven = (ImageView)findViewById(R.id.in_seven);
        inNine = (ImageView)findViewById(R.id.in_nine);
        next = (ImageView)findViewById(R.id.next_page);
    }
    @Override
    public void onBackPressed() {
        mp.stop();
        Intent intent_back = new Intent(ActivityBEight.this, FindActivity.class);
        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();
    }

    @Override
    public void onClick(View view) {
        // A new click player is made on every tap. Only the correct branches start it, and its
        // completion listener frees it when playback ends.
        MediaPlayer click= MediaPlayer.create(getApplicationContext(),R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        switch (view.getId()) {
            case R.id.in_two:
                dialogTextview.setText(R.string.incorrect_answer);
                break;
            case R.id.in_three:
                dialogTextview.setText(R.string.incorrect_answer);
                break;
            case R.id.cor_six:
                dialogTextview.setText(R.string.correct_answer);
                click.start();
                // Swaps the image to mark the choice. Tapping it again repeats the swap and shows
                // the dialog again.
                corSix.setImageResource(R.drawable.cir_06);
                break;
            case R.id.in_five:
                dialogTextview.setText(R.string.incorrect_answer);
                break;
            case R.id.cor_eight:
                dialogTextview.setText(R.string.correct_answer);
                click.start();
                corEight.setImageResource(R.drawable.cir_08);
                break;
            case R.id.in_seven:
                dialogTextview.setText(R.string.incorrect_answer);
                break;
            case R.id.cor_ten:
                dialogTextview.setText(R.string.correct_answer);
                click.start();
                corTen.setImageResource(R.drawable.cir_10);
                break;
            case R.id.in_nine:
                dialogTextview.setText(R.string.incorrect_answer);
                break;
            case R.id.next_page:
                show_next_page();
                break;
            case R.id.in_ffive:
                dialogTextview.setText(R.string.incorrect_answer);
                break;
        }
        // Wrong answers and next never start this player, so it is released here at once. For
        // example, tapping in_two leaves it idle, isPlaying() is false and release runs now, while
        // a started player is left to its completion listener.
        if (!click.isPlaying()) {
            click.release();
        }
        // Every answer ends here, so each branch only has to set the text. Next shows no dialog.
        if (view.getId() != R.id.next_page) {
            dialog.show();
        }
    }
    // Advances to the next group of choices; the next button is hidden on the last one
    void show_next_page(){
        // Plays its own click, separate from the player onClick created and already released for
        // the next tap.
        MediaPlayer click=MediaPlayer.create(this,R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();
        // Stops i from passing 2. Once linear_three is shown, the next button is also gone.
        if(i<2){
            switch (i){
                case 0:linear_one.setVisibility(View.GONE);linear_two.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 1:linear_two.setVisibility(View.GONE);linear_three.setVisibility(View.VISIBLE);
                    next.setVisibility(View.GONE);
                    i++;
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the background player even after onBackPressed has stopped it.
        mp.release();
    }
}

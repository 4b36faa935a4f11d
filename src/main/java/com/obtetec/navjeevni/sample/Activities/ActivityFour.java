/*
 * Shows a two-page picture quiz where each tapped number image opens a shared dialog with a
 * correct or incorrect message. onCreate starts a sound clip, binds views through findviews,
 * builds the dialog and routes every image tap to onClick. Correct picks, fourteen and twelve,
 * also play a click and swap in a circled image. The next-page image swaps linear_one for
 * linear_two, and back returns to FindActivity with the konsa_level extra it received.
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

public class ActivityFour extends AppCompatActivity implements View.OnClickListener {

    Dialog dialog;
    /**
     * thirteen and thirteen13 are separate images with separate ids, and onClick treats both as
     * wrong answers.
     */
    ImageView thirteen, twelve, fifteen, next_page, fourteen, eighteen, thirteen13;
    LinearLayout linear_one, linear_two;
    Button dialogButton;
    TextView dialogTextview;
    /**
     * Background clip started in onCreate, stopped on back press and released in onDestroy.
     */
    MediaPlayer mp;
    String level_konsa_hai;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four);

        mp = MediaPlayer.create(getApplicationContext(), R.raw.j);
        mp.start();
        findviews();

        //getting extras
        Bundle bundles = getIntent().getExtras();

        if (bundles != null) {
            // The cast requires the extra to be a String; the field stays null if the intent
            // carries no extras, and onBackPressed passes it on either way.
            level_konsa_hai = (String) bundles.get("konsa_level");
        }

        //for dialog box
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        // Looked up in the dialog's layout, so the dialog's setContentView must come first.
        dialogTextview = (TextView) dialog.findViewById(R.id.texting);

        //checking on image clicks
        thirteen.setOnClickListener(this);
        twelve.setOnClickListener(this);
        fifteen.setOnClickListener(this);
        next_page.setOnClickListener(this);
        thirteen13.setOnClickListener(this);
        fourteen.setOnClickListener(this);
        eighteen.setOnClickListener(this);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Started only on a correct pick. The check after the switch frees it when it was not
        // started, and the completion listener frees it otherwise.
        MediaPlayer click = MediaPlayer.create(getApplicationContext(), R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        switch (v.getId()) {
            case R.id.eighteen: {
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
            }
            break;
            case R.id.fifteen: {
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
            }
            break;
            case R.id.fourteen: {
                dialogTextview.setText(R.string.correct_answer);

                click.start(); // no need to call prepare(); create() does that for you
                fourteen.setImageResource(R.drawable.fourteen_circle);

                dialog.show();
            }

            break;
            // One-way switch: the next-page image hides itself along with linear_one, so it works
            // once and nothing here shows linear_one again.
            case R.id.next_page: {
                next_page.setVisibility(View.GONE);
                linear_one.setVisibility(View.GONE);
                linear_two.setVisibility(View.VISIBLE);

            }
            break;
            case R.id.thirteen: {
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
            }
            break;
            case R.id.thirteen13: {
                dialogTextview.setText(R.string.incorrect_answer);
                dialog.show();
            }
            break;
            case R.id.twelve: {
                dialogTextview.setText(R.string.correct_answer);

                click.start(); // no need to call prepare(); create() does that for you
                twelve.setImageResource(R.drawable.circle_twelve);

                dialog.show();
            }

            break;
        }

        // Example: tapping eighteen never starts the player, so it is released here at once.
        if (!click.isPlaying()) {
            click.release();
        }
    }

    /**
     * The casts require these ids in activity_four to be LinearLayouts and ImageViews; this must
     * run before onCreate attaches listeners.
     */
    private void findviews() {
        linear_one = (LinearLayout) findViewById(R.id.linear_one);
        linear_two = (LinearLayout) findViewById(R.id.linear_two);
        thirteen = (ImageView) findViewById(R.id.thirteen);
        twelve = (ImageView) findViewById(R.id.twelve);
        fifteen = (ImageView) findViewById(R.id.fifteen);
        next_page = (ImageView) findViewById(R.id.next_page);
        fourteen = (ImageView) findViewById(R.id.fourteen);
        eighteen = (ImageView) findViewById(R.id.eighteen);
        thirteen13 = (ImageView) findViewById(R.id.thirteen13);
    }

    @Override
    public void onBackPressed() {
        // Stops the clip, reopens FindActivity with the saved extra instead of the default back
        // action, and finishes this screen; mp is released in onDestroy.
        mp.stop();
        Intent intent_back = new Intent(this, FindActivity.class);
        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }
}

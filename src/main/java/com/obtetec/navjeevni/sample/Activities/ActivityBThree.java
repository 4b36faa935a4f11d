/*
 * Runs a six-page fill-in quiz with a background track. Each page has one text box, and the next
 * arrow checks the current page's box, shows correct or incorrect in a shared dialog and moves to
 * the next page. onCreate starts the track, binds views, reads the level extra and wires only the
 * arrow. The arrow goes to show_result, which passes the page index i to openDialog before
 * advancing it. A back press returns to FindActivity with the same level.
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

public class ActivityBThree extends AppCompatActivity implements View.OnClickListener {

    LinearLayout linearOne,linearTwo,linearThree,linearFour,linearFive,linearSix;
    ImageView next;
    /**
     * This is the index of the page being answered. It runs 0 to 5 and reaches 6 after the last
     * answer, when show_result stops acting.
     */
    int i=0;

    String level_konsa_hai;
    /**
     * These are the answer boxes, one per page, read only when openDialog checks a step.
     */
    EditText answerBox1,answerBox2,answerBox3,answerBox4,answerBox5,answerBox6;
    Dialog dialog;
    Button dialogButton;
    TextView dialogTextview;
    MediaPlayer mp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bthree);
        mp = MediaPlayer.create(getApplicationContext(),R.raw.o);
        mp.start();
        findviews();
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            level_konsa_hai = (String)extras.get("konsa_level");//for checking the dificulty level..

        }

        // One dialog is reused for every answer; openDialog sets its text before each show.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.acti_four_custom_dialog);
        dialogButton = (Button)dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogTextview = (TextView)dialog.findViewById(R.id.texting);

        // Only the arrow gets a listener. The boxes are plain inputs that are read when the arrow
        // is tapped.
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id){

            case R.id.next_page:
                show_result();

                break;
            default:break;
        }
    }

    void show_next_page(){
        MediaPlayer click = MediaPlayer.create(this,R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();

        if(i<6){

            switch (i) {
                case 0:
                    linearOne.setVisibility(View.GONE);
                    linearTwo.setVisibility(View.VISIBLE);
                    i++;
                    break;

                case 1:
                    linearTwo.setVisibility(View.GONE);
                    linearThree.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 2:
                    linearThree.setVisibility(View.GONE);
                    linearFour.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 3:
                    linearFour.setVisibility(View.GONE);
                    linearFive.setVisibility(View.VISIBLE);
                    i++;
                    break;

                case 4:
                    linearFive.setVisibility(View.GONE);
                    linearSix.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 5:
                    linearFive.setVisibility(View.GONE);
                    linearSix.setVisibility(View.VISIBLE);
                    i++;
                    next.setVisibility(View.INVISIBLE);
                    answerBox6.setVisibility(View.INVISIBLE);
                    break;
            }

        }
    }

    /**
     * openDialog(i) runs before i++, so the check uses the page being left. For example, with i =
     * 2 box three is checked, page three is hidden, page four is shown and i becomes 3. The result
     * dialog appears over the newly shown page. The click sound plays on every call.
     */
    void show_result(){
        MediaPlayer click = MediaPlayer.create(this,R.raw.button3);
        click.setOnCompletionListener(MediaPlayer::release);
        click.start();

        if(i < 6){

            switch (i) {
                case 0:
                    openDialog(i);
                    linearOne.setVisibility(View.GONE);
                    linearTwo.setVisibility(View.VISIBLE);
                    i++;
                    break;

                case 1:
                    openDialog(i);
                    linearTwo.setVisibility(View.GONE);
                    linearThree.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 2:
                    openDialog(i);
                    linearThree.setVisibility(View.GONE);
                    linearFour.setVisibility(View.VISIBLE);
                    i++;
                    break;
                case 3:
                    openDialog(i);
                    linearFour.setVisibility(View.GONE);
                    linearFive.setVisibility(View.VISIBLE);
                    i++;
                    break;

                case 4:
                    openDialog(i);
                    linearFive.setVisibility(View.GONE);
                    linearSix.setVisibility(View.VISIBLE);
                    i++;
                    break;
                // This is the last answer. Afterwards i is 6, so the guard blocks further calls.
                // Hiding the arrow and the last box leaves nothing more to answer.
                case 5:
                    openDialog(i);
                    linearFive.setVisibility(View.GONE);
                    linearSix.setVisibility(View.VISIBLE);
                    i++;
                    next.setVisibility(View.INVISIBLE);
                    answerBox6.setVisibility(View.INVISIBLE);
                    break;
            }

        }
    }


    /**
     * step is the field i of the caller and picks which box to check. A value outside 0–5 shows no
     * dialog.
     */
    void openDialog(int step){

        // Each box's text is lowercased before an exact comparison, so "L" and "l" both pass step
        // 0, while "l " with a trailing space or "ll" fails. At most one step's branch matches a
        // given call.
        if(step==0){
        if (answerBox1.getText().toString().toLowerCase().equals("l")) {

            dialogTextview.setText(R.string.correct);
            dialog.show();

        } else {

            dialogTextview.setText(R.string.incorrect);
            dialog.show();
        }
    }

        if(step==1){
            if (answerBox2.getText().toString().toLowerCase().equals("h")) {

                dialogTextview.setText(R.string.correct);
                dialog.show();

            } else {

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

        }
    }

        if(step==2){
            if (answerBox3.getText().toString().toLowerCase().equals("l")) {

                dialogTextview.setText(R.string.correct);
                dialog.show();

            } else {

                dialogTextview.setText(R.string.incorrect);
                dialog.show();

        }
    }

        if(step==3){
            if (answerBox4.getText().toString().toLowerCase().equals("i")) {

                dialogTextview.setText(R.string.correct);
                dialog.show();

            } else {

                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }

        if(step==4){
            if (answerBox5.getText().toString().toLowerCase().equals("e")) {

                dialogTextview.setText(R.string.correct);
                dialog.show();

            } else {

                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }

        if(step==5){
            if (answerBox6.getText().toString().toLowerCase().equals("f")) {

                dialogTextview.setText(R.string.correct);
                dialog.show();

            } else {

                dialogTextview.setText(R.string.incorrect);
                dialog.show();
            }
        }
    }


    /**
     * The answer boxes use the ids et1 to et6 and are cast to EditText here, so the layout must
     * declare them as text fields.
     */
    private void findviews(){

        answerBox1 = (EditText)findViewById(R.id.et1);
        answerBox2 = (EditText)findViewById(R.id.et2);
        answerBox3 = (EditText)findViewById(R.id.et3);
        answerBox4 = (EditText)findViewById(R.id.et4);
        answerBox5 = (EditText)findViewById(R.id.et5);
        answerBox6 = (EditText)findViewById(R.id.et6);

        next = (ImageView) findViewById(R.id.next_page);

        linearOne = (LinearLayout) findViewById(R.id.linear_one);
        linearTwo = (LinearLayout)findViewById(R.id.linear_two);
        linearThree = (LinearLayout)findViewById(R.id.linear_three);
        linearFour = (LinearLayout)findViewById(R.id.linear_four);
        linearFive = (LinearLayout)findViewById(R.id.linear_five);
        linearSix = (LinearLayout)findViewById(R.id.linear_six);
    }

    /**
     * Stops the track and opens FindActivity with the level under the key it was read from. finish
     * drops this screen from the back stack.
     */
    @Override
    public void onBackPressed() {

        mp.stop();

        Intent intent_back = new Intent(ActivityBThree.this,FindActivity.class);

        intent_back.putExtra("konsa_level",level_konsa_hai);
        startActivity(intent_back);
        finish();

    }

    /**
     * Frees the background player once the screen is destroyed; the stop on a back press alone
     * does not free it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }
}

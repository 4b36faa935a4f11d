/*
 * Series picker screen. The username arrives as the "username_kya_hai" extra and is passed on
 * under the same key when the series image is tapped, which opens FirstActivity, the level picker.
 */
package com.obtetec.navjeevni.sample;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Series picker. The app has one series, buddingbeaver, and tapping it opens the level picker with
 * the username passed through.
 */
public class ChooseSeries extends AppCompatActivity {

    String username_kya_hai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_series);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Stays null when the screen starts without extras, and that null is then forwarded to
            // FirstActivity.
            username_kya_hai = (String) extras.get("username_kya_hai");
        }

        ImageView budding_beaver = findViewById(R.id.iv_series);
        budding_beaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent goLevels = new Intent(ChooseSeries.this, FirstActivity.class);
                goLevels.putExtra("username_kya_hai", username_kya_hai);
                startActivity(goLevels);
            }
        });
    }
}

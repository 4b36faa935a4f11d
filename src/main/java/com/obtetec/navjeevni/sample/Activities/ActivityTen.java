package com.obtetec.navjeevni.sample.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obtetec.navjeevni.sample.FindActivity;
import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 10" in FindActivity's list.
 */
public class ActivityTen extends AppCompatActivity {

    String level_konsa_hai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ten);

        Bundle bundles = getIntent().getExtras();
        if (bundles != null) {
            level_konsa_hai = (String) bundles.get("konsa_level");
        }
    }

    /**
     * Returns to FindActivity with the "konsa_level" value and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent_back = new Intent(this, FindActivity.class);
        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();
    }
}

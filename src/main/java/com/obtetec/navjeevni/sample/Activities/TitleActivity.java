package com.obtetec.navjeevni.sample.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obtetec.navjeevni.sample.FindActivity;

/**
 * Plain screen showing its title, the label of its entry in FindActivity's list. Back returns to
 * FindActivity with the "konsa_level" value it was opened with.
 */
public abstract class TitleActivity extends AppCompatActivity {

    private final int layout;
    String level_konsa_hai;

    protected TitleActivity(int layout) {
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        Bundle bundles = getIntent().getExtras();
        if (bundles != null) {
            level_konsa_hai = (String) bundles.get("konsa_level");
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent_back = new Intent(this, FindActivity.class);
        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();
    }
}

package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 10" in FindActivity's list.
 */
public class ActivityCTen extends TitleActivity {

    public ActivityCTen() {
        super(R.layout.activity_cten);
    }
}

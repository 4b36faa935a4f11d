package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 1" in FindActivity's list.
 */
public class ActivityCOne extends TitleActivity {

    public ActivityCOne() {
        super(R.layout.activity_cone);
    }
}

package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 7" in FindActivity's list.
 */
public class ActivitySeven extends TitleActivity {

    public ActivitySeven() {
        super(R.layout.activity_seven);
    }
}

package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 7" in FindActivity's list.
 */
public class ActivityCSeven extends TitleActivity {

    public ActivityCSeven() {
        super(R.layout.activity_cseven);
    }
}

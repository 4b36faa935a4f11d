package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 3" in FindActivity's list.
 */
public class ActivityCThree extends TitleActivity {

    public ActivityCThree() {
        super(R.layout.activity_cthree);
    }
}

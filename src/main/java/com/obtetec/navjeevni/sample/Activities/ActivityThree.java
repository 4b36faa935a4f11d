package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 3" in FindActivity's list.
 */
public class ActivityThree extends TitleActivity {

    public ActivityThree() {
        super(R.layout.activity_three);
    }
}

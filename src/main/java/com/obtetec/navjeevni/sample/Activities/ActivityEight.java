package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 8" in FindActivity's list.
 */
public class ActivityEight extends TitleActivity {

    public ActivityEight() {
        super(R.layout.activity_eight);
    }
}

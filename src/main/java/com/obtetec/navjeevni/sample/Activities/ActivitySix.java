package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 6" in FindActivity's list.
 */
public class ActivitySix extends TitleActivity {

    public ActivitySix() {
        super(R.layout.activity_six);
    }
}

package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 2" in FindActivity's list.
 */
public class ActivityTwo extends TitleActivity {

    public ActivityTwo() {
        super(R.layout.activity_two);
    }
}

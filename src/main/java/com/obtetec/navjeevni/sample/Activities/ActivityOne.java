package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 1" in FindActivity's list.
 */
public class ActivityOne extends TitleActivity {

    public ActivityOne() {
        super(R.layout.activity_one);
    }
}

package com.obtetec.navjeevni.sample.Activities;

import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 2" in FindActivity's list.
 */
public class ActivityCTwo extends TitleActivity {

    public ActivityCTwo() {
        super(R.layout.activity_ctwo);
    }
}

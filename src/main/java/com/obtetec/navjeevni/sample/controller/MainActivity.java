package com.obtetec.navjeevni.sample.controller;

import com.obtetec.navjeevni.sample.Activities.TitleActivity;
import com.obtetec.navjeevni.sample.R;

/**
 * Plain screen showing its title, "Activity 11". FindActivity opens it from tv11 at level one and
 * from tv10 at level two.
 */
public class MainActivity extends TitleActivity {

    public MainActivity() {
        super(R.layout.activity_main);
    }
}

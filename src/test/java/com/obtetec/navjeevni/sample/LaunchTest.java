/*
 * Checks app start-up. The package's launch intent must name LoginActivity, and the screen built
 * from that intent must have email and password fields plus visible, labelled, clickable login,
 * register and forgot controls. Back on the login screen must show a confirmation asking whether
 * to exit. The first test uses the real launch intent rather than the base class's start, so the
 * manifest's launcher entry is checked as well.
 */
package com.obtetec.navjeevni.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends ScreenTestBase {

    @Test
    public void launcherOpensTheLoginScreenWithItsFieldsAndButtons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        for (int id : new int[] {R.id.et_email, R.id.et_password}) {
            assertTrue(login.findViewById(id) instanceof EditText);
        }
        assertTrue(login.findViewById(R.id.btn_login) instanceof Button);
        // register_me and forgot_me must at least be TextViews, since the cast reads their label.
        for (int id : new int[] {R.id.btn_login, R.id.register_me, R.id.forgot_me}) {
            View control = login.findViewById(id);
            assertTrue(control.isShown() && control.hasOnClickListeners());
            assertTrue(((TextView) control).getText().length() > 0);
        }
    }

    @Test
    public void backOnTheLoginScreenAsksBeforeLeaving() {
        LoginActivity login = start(LoginActivity.class);
        login.onBackPressed();
        // The question is read from the latest dialog's platform message view,
        // android.R.id.message.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Do you want to exit?", message.getText().toString());
    }
}

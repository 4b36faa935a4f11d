/*
 * Drives the login, registration and password-reset screens under Robolectric against two users
 * written to the Firebase "users" node before each test. Helpers from ScreenTestBase type into
 * fields, tap buttons, follow or check the next started activity, read the SMS code and reach the
 * login preferences. idle is called after database writes, before anything is checked. A
 * successful login, registration or reset must open ChooseSeries, and login and registration must
 * also store the username under "logged". Refusals are checked by their toast or alert text and by
 * no activity being started.
 */
package com.obtetec.navjeevni.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends ScreenTestBase {

    @Before
    public void users() {
        // Users are keyed by username. asha logs in with "secret", and her number 9876543210 is
        // reused by the taken-mobile and password-reset cases.
        FirebaseDatabase.getInstance().getReference("users").child("asha")
                .setValue(new User("Asha", "", "Pune", "secret", "9876543210", "asha", "Sunrise School"));
        FirebaseDatabase.getInstance().getReference("users").child("ravi")
                .setValue(new User("Ravi", "", "Agra", "other", "9123456789", "ravi", "Hilltop School"));
        idle();
    }

    /**
     * Returns the login screen itself so callers can check its toasts or what it started next.
     */
    private LoginActivity logIn(String username, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_email, username);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        return login;
    }

    @Test
    public void rightUsernameAndPasswordOpenChooseSeriesAndStoreLogged() {
        Intent next = started(logIn("asha", "secret"), ChooseSeries.class);
        assertEquals("asha", next.getStringExtra("username_kya_hai"));
        assertEquals("asha", loginPrefs().getString("logged", ""));
    }

    @Test
    public void unknownUsernameAndAnotherUsersPasswordAreRefused() {
        LoginActivity login = logIn("nobody", "secret");
        // An unknown username gives "Invalid Username" even though "secret" is a real password.
        assertEquals("Invalid Username", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // ravi's password exists in the database, but it is not asha's
        login = logIn("asha", "other");
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Neither refusal may leave a stored login behind.
        assertFalse(loginPrefs().contains("logged"));

        // a finished check does not run again when the users change later
        int toasts = ShadowToast.shownToastCount();
        FirebaseDatabase.getInstance().getReference("users").child("ravi").child("city").setValue("Delhi");
        idle();
        // The toast count is compared rather than the text, because a repeated check would show
        // the same message again.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutNetworkLoginSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how this test makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = logIn("asha", "secret");
        assertEquals("Internet not Connected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedLoginGoesStraightToChooseSeries() {
        // commit rather than apply ensures the value is written before the activity is set up and
        // reads it.
        loginPrefs().edit().putString("logged", "asha").commit();
        started(Robolectric.setupActivity(LoginActivity.class), ChooseSeries.class);
    }

    private RegisterMe openRegistration() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login, R.id.register_me);
        return follow(login, RegisterMe.class);
    }

    /**
     * Fills the form, then applies `changes` (view id, text, ...), sends the code to the number and
     * submits the code read from the SMS.
     */
    private RegisterMe register(String mobile, Object... changes) {
        RegisterMe form = openRegistration();
        type(form, R.id.et_name, "Meera");
        type(form, R.id.et_username, "meera");
        type(form, R.id.et_email, "meera@example.com");
        type(form, R.id.et_city, "Delhi");
        type(form, R.id.et_school_name, "Green Valley School");
        type(form, R.id.et_password, "pass1234");
        type(form, R.id.et_confirm_password, "pass1234");
        // changes is read in pairs, so {R.id.et_password, "", R.id.et_confirm_password, ""} blanks
        // both password fields. Its length must be even.
        for (int i = 0; i < changes.length; i += 2) {
            type(form, (Integer) changes[i], (String) changes[i + 1]);
        }
        // The number is typed after the changes, so each case's own number is the one the code is
        // sent to.
        type(form, R.id.et_generate_otp_for_number, mobile);
        tap(form, R.id.btun_generate_otp);
        type(form, R.id.submit_otp, smsCode());
        tap(form, R.id.btun_submit);
        return form;
    }

    @Test
    public void registeringCreatesTheUserWhoCanThenLogIn() {
        Intent next = started(register("9000000001"), ChooseSeries.class);
        assertEquals("meera", next.getStringExtra("username_kya_hai"));
        assertEquals("meera", loginPrefs().getString("logged", ""));

        // Clearing the preferences stops LoginActivity from skipping straight to ChooseSeries, so
        // the new account's password is actually checked.
        loginPrefs().edit().clear().commit();
        started(logIn("meera", "pass1234"), ChooseSeries.class);
    }

    @Test
    public void registeringRefusesTakenOrInvalidDetailsWithAnAlert() {
        // Each row holds the expected alert, the number to send the code to and the field changes.
        // Every row except the taken-mobile one uses a fresh number, so only its own change is in
        // question.
        Object[][] cases = {
                {R.string.usernameexist, "9000000002", new Object[] {R.id.et_username, "asha"}},
                {R.string.usermobile_exist, "9876543210", new Object[0]},
                {R.string.shrt_school_name, "9000000003", new Object[] {R.id.et_school_name, "Tiny"}},
                {R.string.passwrdntmatch, "9000000004", new Object[] {R.id.et_confirm_password, "pass"}},
                {R.string.emailnotcorrect, "9000000005", new Object[] {R.id.et_email, "meera.example.com"}},
                {R.string.field_empty, "9000000006", new Object[] {R.id.et_city, ""}},
                {R.string.field_empty, "9000000007", new Object[] {R.id.et_password, "", R.id.et_confirm_password, ""}},
                {R.string.usernamenotcorrect, "9000000008", new Object[] {R.id.et_username, ""}},
                {R.string.usernamenotcorrect, "9000000009", new Object[] {R.id.et_username, "meera.k"}},
        };
        for (Object[] refused : cases) {
            // These refusals appear in the tv_alert view rather than as toasts, and the form must
            // start nothing.
            RegisterMe form = register((String) refused[1], (Object[]) refused[2]);
            assertEquals(form.getString((Integer) refused[0]),
                    ((TextView) form.findViewById(R.id.tv_alert)).getText().toString());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
        // After all nine rows, no login is stored.
        assertFalse(loginPrefs().contains("logged"));
    }

    @Test
    public void aShortNumberOrAWrongCodeDoesNotRegister() {
        RegisterMe form = openRegistration();
        // A six-digit number is refused with "Incorrect Number" by the generate button.
        type(form, R.id.et_generate_otp_for_number, "900000");
        tap(form, R.id.btun_generate_otp);
        assertEquals("Incorrect Number", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_generate_otp_for_number, "9000000004");
        form.findViewById(R.id.btun_generate_otp).performClick();
        type(form, R.id.submit_otp, "123456");
        tap(form, R.id.btun_submit);
        // showedToast searches every toast shown so far, not just the latest one.
        assertTrue(ShadowToast.showedToast("Code not sent yet"));
        String code = smsCode();
        // Picks a code that always differs from the real one: "111111" if the SMS code is
        // "000000", otherwise "000000".
        type(form, R.id.submit_otp, code.equals("000000") ? "111111" : "000000");
        tap(form, R.id.btun_submit);
        assertEquals("Incorrect OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void resettingThePasswordLetsTheUserLogInWithTheNewOne() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login, R.id.forgot_me);
        GenerateOTP otp = follow(login, GenerateOTP.class);
        type(otp, R.id.enter_mobile_number, "9876543210");
        tap(otp, R.id.btn_super);
        // The same field takes the mobile number first and then the received code, each followed
        // by the same button.
        type(otp, R.id.enter_mobile_number, smsCode());
        tap(otp, R.id.btn_super);

        ChangePassword change = follow(otp, ChangePassword.class);
        type(change, R.id.new_password, "fresh");
        type(change, R.id.confrm_paswrd, "fresh");
        tap(change, R.id.migrate);
        // A successful password change also opens ChooseSeries.
        started(change, ChooseSeries.class);

        loginPrefs().edit().clear().commit();
        started(logIn("asha", "fresh"), ChooseSeries.class);
    }

    @Test
    public void resettingRefusesMismatchedPasswordsAndUnknownNumbers() {
        // Started directly with name=want_to_retrieve_password instead of through the forgot link.
        GenerateOTP otp = start(GenerateOTP.class, "name", "want_to_retrieve_password");
        type(otp, R.id.enter_mobile_number, "98765");
        tap(otp, R.id.btn_super);
        assertEquals("Incorrect Number", ShadowToast.getTextOfLatestToast());

        // An empty new password is refused first, then a confirmation that is one letter short.
        ChangePassword change = start(ChangePassword.class, "mobile_number", "9876543210");
        tap(change, R.id.migrate);
        assertEquals("Enter a new password", ShadowToast.getTextOfLatestToast());
        type(change, R.id.new_password, "fresh");
        type(change, R.id.confrm_paswrd, "fres");
        tap(change, R.id.migrate);
        assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());

        // A well-formed number with no matching user gives "User Doesn't exist" and starts
        // nothing.
        change = start(ChangePassword.class, "mobile_number", "9000000009");
        type(change, R.id.new_password, "fresh");
        type(change, R.id.confrm_paswrd, "fresh");
        tap(change, R.id.migrate);
        assertEquals("User Doesn't exist", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());
        // none of these changed asha's password
        started(logIn("asha", "secret"), ChooseSeries.class);
    }
}

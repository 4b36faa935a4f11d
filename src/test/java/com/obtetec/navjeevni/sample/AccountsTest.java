package com.obtetec.navjeevni.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        FirebaseDatabase.getInstance().getReference("users").child("asha")
                .setValue(new User("Asha", "", "Pune", "secret", "9876543210", "asha", "Sunrise School"));
        FirebaseDatabase.getInstance().getReference("users").child("ravi")
                .setValue(new User("Ravi", "", "Agra", "other", "9123456789", "ravi", "Hilltop School"));
        idle();
    }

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
        assertEquals("Invalid Username", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // ravi's password exists in the database, but it is not asha's
        login = logIn("asha", "other");
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(loginPrefs().contains("logged"));
    }

    @Test
    public void withoutNetworkLoginSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = logIn("asha", "secret");
        assertEquals("Internet not Connected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void storedLoginGoesStraightToChooseSeries() {
        loginPrefs().edit().putString("logged", "asha").commit();
        started(Robolectric.setupActivity(LoginActivity.class), ChooseSeries.class);
    }

    private RegisterMe openRegistration() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        tap(login, R.id.register_me);
        return follow(login, RegisterMe.class);
    }

    /** Fills the form, sends the code to the number and submits the code read from the SMS. */
    private RegisterMe register(String username, String schoolname, String mobile) {
        RegisterMe form = openRegistration();
        type(form, R.id.et_name, "Meera");
        type(form, R.id.et_username, username);
        type(form, R.id.et_email, "meera@example.com");
        type(form, R.id.et_city, "Delhi");
        type(form, R.id.et_school_name, schoolname);
        type(form, R.id.et_password, "pass1234");
        type(form, R.id.et_confirm_password, "pass1234");
        type(form, R.id.et_generate_otp_for_number, mobile);
        tap(form, R.id.btun_generate_otp);
        type(form, R.id.submit_otp, smsCode());
        tap(form, R.id.btun_submit);
        return form;
    }

    @Test
    public void registeringCreatesTheUserWhoCanThenLogIn() {
        Intent next = started(register("meera", "Green Valley School", "9000000001"), ChooseSeries.class);
        assertEquals("meera", next.getStringExtra("username_kya_hai"));
        assertEquals("meera", loginPrefs().getString("logged", ""));

        loginPrefs().edit().clear().commit();
        started(logIn("meera", "pass1234"), ChooseSeries.class);
    }

    @Test
    public void registeringShowsAlertsForTakenUsernameAndShortSchoolName() {
        RegisterMe form = register("asha", "Green Valley School", "9000000002");
        assertEquals(form.getString(R.string.usernameexist), ((TextView) form.findViewById(R.id.tv_alert)).getText().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        form = register("kiran", "Tiny", "9000000003");
        assertEquals(form.getString(R.string.shrt_school_name), ((TextView) form.findViewById(R.id.tv_alert)).getText().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void wrongCodeDoesNotRegister() {
        RegisterMe form = openRegistration();
        type(form, R.id.et_generate_otp_for_number, "9000000004");
        tap(form, R.id.btun_generate_otp);
        String code = smsCode();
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
        type(otp, R.id.enter_mobile_number, smsCode());
        tap(otp, R.id.btn_super);

        ChangePassword change = follow(otp, ChangePassword.class);
        type(change, R.id.new_password, "fresh");
        type(change, R.id.confrm_paswrd, "fresh");
        tap(change, R.id.migrate);
        started(change, ChooseSeries.class);

        loginPrefs().edit().clear().commit();
        started(logIn("asha", "fresh"), ChooseSeries.class);
    }
}

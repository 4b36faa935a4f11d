/*
 * Verifies a phone number by SMS code through Firebase phone authentication. On success it opens
 * registration or password change, depending on the "name" extra. One button serves two steps: an
 * entry of exactly ten characters starts verification and switches the field and button to code
 * entry, and any other entry is treated as the code. onCodeSent stores the verification id that
 * the code step needs to build a credential. SigninWithPhone then signs in and routes the user.
 * StartFirebaseLogin runs in onCreate before any tap, because verifyPhoneNumber needs the
 * callbacks it builds.
 */
package com.obtetec.navjeevni.sample;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

public class GenerateOTP extends AppCompatActivity{

    // widget stuff
    EditText mobile_number;
    Button proceed;

    /**
     * phoneNumber is set in the first step and read again after sign-in. verificationCode stays
     * null until onCodeSent fires. navigator comes from the "name" extra and picks the
     * destination.
     */
    private String otp, verificationCode, phoneNumber, navigator;
    String take_action;

    // firebase specific fields
    FirebaseAuth auth;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_otp);

        findviews();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            navigator = (String) extras.get("name");
        }

        // Builds auth and mCallback once. Both must exist before the first button tap uses them.
        StartFirebaseLogin();

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                take_action = mobile_number.getText().toString();
                // Checks the character count only. Ten characters become "+91 " plus those ten, a
                // 14-character string.
                if (take_action.length() == 10) {

                    phoneNumber = "+91 " + mobile_number.getText().toString();
                    // Asks Firebase to send a code to the number with a 60-second timeout. Results
                    // arrive through mCallback, bound to this activity.
                    PhoneAuthProvider.getInstance().verifyPhoneNumber(
                            phoneNumber,        // Phone number to verify
                            60,                 // Timeout duration
                            TimeUnit.SECONDS,   // Unit of timeout
                            GenerateOTP.this,  // Activity (for callback binding)
                            mCallback); // OnVerificationStateChangedCallbacks

                    // The field is switched to code entry right away, before onCodeSent has
                    // supplied the verification id.
                    mobile_number.setHint(R.string.enter_otp);
                    mobile_number.setText("");
                    proceed.setText(R.string.confirm_otp);
                } else {
                    otp = mobile_number.getText().toString();
                    // An empty field is rejected before a credential is built.
                    if (otp.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Enter OTP First", Toast.LENGTH_LONG).show();
                    } else if (verificationCode == null) {
                        // no code was sent: the number was not 10 digits, or sending failed or is pending
                        Toast.makeText(getApplicationContext(), "Incorrect Number", Toast.LENGTH_LONG).show();
                    } else {
                        // Pairs the stored verification id with the typed code. SigninWithPhone
                        // then checks them together.
                        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationCode, otp);
                        SigninWithPhone(credential);
                    }
                }
            }
        });
    }


    private void StartFirebaseLogin() {
        auth = FirebaseAuth.getInstance();

        // onVerificationCompleted and onVerificationFailed only show toasts. Sign-in happens only
        // through the typed code and the id saved in onCodeSent.
        mCallback = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

                Toast.makeText(GenerateOTP.this, "verification completed", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onVerificationFailed(FirebaseException e) {

                Toast.makeText(GenerateOTP.this, "verification failed", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(s, forceResendingToken);

                // Saved for the code step, where its non-null value shows a code was sent.
                verificationCode = s;

                Toast.makeText(GenerateOTP.this, "Code sent", Toast.LENGTH_SHORT).show();

            }
        };
    }

    private void SigninWithPhone(PhoneAuthCredential credential) {

        // Runs asynchronously. The listener reports success or failure once Firebase answers.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Only "want_to_get_registered" leads to registration; any other
                            // navigator value goes to password change. Registration receives the
                            // number with its +91 prefix; password change receives the bare 10
                            // digits, as RegisterMe stores them under mobilenumber.
                            if (navigator.equals("want_to_get_registered")) {
                                Intent gotoregister = new Intent(GenerateOTP.this, RegisterMe.class);
                                gotoregister.putExtra("mobile_number", phoneNumber);
                                startActivity(gotoregister);
                            } else {
                                Intent goChangePass = new Intent(GenerateOTP.this, ChangePassword.class);
                                // Dropping the first four characters removes the "+91 " prefix and
                                // leaves the ten entered characters.
                                goChangePass.putExtra("mobile_number", phoneNumber.substring(4));
                                startActivity(goChangePass);
                            }


                        } else {
                            // A failed sign-in only shows a toast. The user can type another code,
                            // since verificationCode is kept.
                            Toast.makeText(GenerateOTP.this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void findviews() {
        mobile_number = findViewById(R.id.enter_mobile_number);
        proceed = findViewById(R.id.btn_super);
    }

    /**
     * Back always returns to LoginActivity and finishes, whichever step the screen is in.
     */
    @Override
    public void onBackPressed() {
        Intent takeBackToLogin = new Intent(GenerateOTP.this, LoginActivity.class);
        startActivity(takeBackToLogin);
        finish();
    }
}

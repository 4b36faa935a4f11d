/*
 * Registers a new user after the mobile number is verified by a Firebase phone-auth code. Tapping
 * generate checks for a ten-character number, sends it with a "+91 " prefix to PhoneAuthProvider
 * and switches the screen to code entry. onCodeSent stores the verification id. Submit combines
 * that id with the typed code and signs in. On sign-in success a chain of callbacks runs in order:
 * the username is checked as unused, then the mobile number. Then registration validates the form,
 * writes a User under users/<username>, saves the login in "LoginPrefs" and opens ChooseSeries.
 * Any failed check shows a message in tv_alert, and most of them also return the screen to the
 * number step through show_stuff.
 */
package com.obtetec.navjeevni.sample;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.concurrent.TimeUnit;

public class RegisterMe extends AppCompatActivity {
    private EditText et_name,et_email, et_city, et_password, et_confirm_password, et_mobile_number, et_username, et_get_otp, et_school_name;
    private Button btn_submit, btn_generate_otp;
    private TextView tv_alert;
    /**
     * Set when phone sign-in succeeds and read later by registration, so its value is carried
     * across the asynchronous callbacks.
     */
    private String username;
    private String email_to_add;
    private String otp;
    /**
     * Stays null until onCodeSent delivers the verification id, which is why the submit handler
     * checks for null before building a credential.
     */
    private String verificationCode;
    public static final String PREFS_NAME = "LoginPrefs";

    FirebaseAuth auth;
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallback;
    private String phoneNumber;

    private FirebaseDatabase mFirebaseInstance;
    private ValueEventListener titleListener;
    private DatabaseReference mFirebaseDatabase;
    /**
     * Empty until createUser sets it to the username; registration only writes and navigates while
     * it is empty, so a second pass in the same activity does neither.
     */
    private String userId;
    /**
     * Holds the number typed in the number box; it is set on the generate tap and again on sign-in
     * success, and check_username_availability passes it to the mobile-number query.
     */
    private String mobile_number;

    private static final String TAG = RegisterMe.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_me);

        findviews();
        // mCallback must exist before a generate tap, because authenticate_mobile_number hands it
        // to verifyPhoneNumber.
        StartFirebaseLogin();

        mFirebaseInstance = FirebaseDatabase.getInstance();
        // get reference to 'users' node
        mFirebaseDatabase = mFirebaseInstance.getReference("users");

        mFirebaseInstance.getReference("app_title").setValue("Navjeevan Database");
        // Stored in a field so onDestroy can remove the same listener.
        titleListener = mFirebaseInstance.getReference("app_title").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e(TAG, "App title updated");
                String appTitle = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e(TAG, "Failed to read app title value.",
                        error.toException());
            }
        });

        btn_generate_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authenticate_mobile_number();


            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otp=et_get_otp.getText().toString();

                // The literal text "null" is rejected the same way as an empty box.
                if (otp.isEmpty() || otp.equals("null")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Enter OTP First", Toast.LENGTH_LONG);

                    toast.show();
                }

                else if (verificationCode == null) {
                    Toast.makeText(getApplicationContext(), "Code not sent yet", Toast.LENGTH_LONG).show();
                }

                else {
                    // The credential pairs the id from onCodeSent with the code the user typed;
                    // whether it is valid is only known when sign-in completes.
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationCode, otp);
                    SigninWithPhone(credential);
                }
            }
        });




    }

    private void check_username_availability(final String username, final String email_to_add){

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference myRef = firebaseDatabase.getReference().child("users");
        // Any existing child whose "username" field equals the input makes dataSnapshot.exists()
        // true and stops registration with a message.
        Query query=  myRef.orderByChild("username").equalTo(username);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {

                    tv_alert.setText(R.string.usernameexist);
                    tv_alert.setVisibility(View.VISIBLE);

                }

                else {
                    // The next check runs only inside this callback, so the username check always
                    // finishes before the mobile check starts.
                    check_existing_mobile_email(mobile_number);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    private void check_existing_mobile_email(String mobilenumber_email){

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference myRef = firebaseDatabase.getReference().child("users");
        // The field name "mobilenumber" matches the public field of User, which is how stored
        // records get that key.
        Query query=  myRef.orderByChild("mobilenumber").equalTo(mobilenumber_email);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {

                    tv_alert.setText(R.string.usermobile_exist);
                    tv_alert.setVisibility(View.VISIBLE);
                }

                else {
                    // registration is reached only after both queries found no existing record.
                    registration();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    private void createUser(String name, String email, String city, String password, String mobile_number, String username, String schoolname) {

        // The username becomes the record's key, so the record sits at users/<username>.
        if (TextUtils.isEmpty(userId)) {
            userId = username;
        }

        // Arguments follow the constructor's order: name, email, city, password, mobile number,
        // username, school name.
        User user = new User(name, email, city, password, mobile_number, username, schoolname);

        // setValue replaces whatever is stored at that key; the earlier username query found no
        // record with the same username field.
        mFirebaseDatabase.child(userId).setValue(user);
    }
    private void registration() {

        String name=et_name.getText().toString();
        String email=et_email.getText().toString();
        String city=et_city.getText().toString();
        String password=et_password.getText().toString();

        String schoolname = et_school_name.getText().toString();

        // the username is the user's key in the database, where these characters are not allowed
        if (!username.matches("[^.#$\\[\\]/]+")) {
            tv_alert.setText(R.string.usernamenotcorrect);
            show_stuff();
            return;
        }

        // Checks run in a fixed order: name present, city and password present, email format,
        // passwords equal, school name length; the first failure sets the message.
        if(et_name.length()>0)
        {
            if(et_city.length()>0 && et_password.length()>0)
            {
                if(email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")||email.length()==0)
                {

                    if(et_password.getText().toString().equals(et_confirm_password.getText().toString()))
                    {
                        // The school name needs at least five characters: "ABCDE" passes, "ABCD"
                        // fails.
                        if (et_school_name.length()>4) {
                            if (TextUtils.isEmpty(userId)) {

                                createUser(name, email, city, password, mobile_number, username, schoolname);


                                SharedPreferences pref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                // "logged" is the key LoginActivity reads at start, so the next
                                // launch skips the login screen.
                                editor.putString("logged", et_username.getText().toString());
                                editor.apply();

                                Intent i = new Intent(getApplicationContext(), ChooseSeries.class);
                                // This activity is not finished here, so Back in ChooseSeries can
                                // return to this form.
                                i.putExtra("username_kya_hai", username);
                                startActivity(i);

                            }
                        }
                        else {
                            tv_alert.setText(R.string.shrt_school_name);
                            show_stuff();
                        }
                    }
                    else
                    {

                        tv_alert.setText(R.string.passwrdntmatch);

                        show_stuff();
                        // they are not matching
                    }
                }
                else
                {


                    tv_alert.setText(R.string.emailnotcorrect);
                    show_stuff();
                }


            }
            else
            {
                tv_alert.setText(R.string.field_empty);
                show_stuff();
            }
        }
        else
        {
            tv_alert.setText(R.string.field_empty);
            show_stuff();
        }
    }

    /**
     * Returns the screen to the number step: the code box and submit are hidden, so resubmitting
     * requires another generate tap.
     */
    private void show_stuff() {
        et_get_otp.setVisibility(View.GONE);
        btn_submit.setVisibility(View.GONE);
        et_mobile_number.setVisibility(View.VISIBLE);
        btn_generate_otp.setVisibility(View.VISIBLE);

    }


    private void findviews() {

        et_name=(EditText)findViewById(R.id.et_name);
        et_email=(EditText)findViewById(R.id.et_email);
        et_city=(EditText)findViewById(R.id.et_city);
        et_password=(EditText)findViewById(R.id.et_password);
        et_confirm_password=(EditText)findViewById(R.id.et_confirm_password);
        et_username=(EditText)findViewById(R.id.et_username);
        btn_submit=(Button)findViewById(R.id.btun_submit);
        tv_alert =(TextView)findViewById(R.id.tv_alert);

        // The number box is the view with id et_generate_otp_for_number; the code box and generate
        // button follow.
        et_mobile_number=(EditText)findViewById(R.id.et_generate_otp_for_number);
        et_get_otp=(EditText)findViewById(R.id.submit_otp);
        btn_generate_otp=(Button)findViewById(R.id.btun_generate_otp);

        et_school_name = (EditText)findViewById(R.id.et_school_name);

    }



    /**
     * Back opens a new LoginActivity and finishes this one instead of popping the back stack.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();

    }






    private void StartFirebaseLogin() {
        auth=FirebaseAuth.getInstance();

        // onVerificationCompleted and onVerificationFailed only show a toast. Sign-in happens only
        // through the submit button, using the id kept by onCodeSent.
        mCallback = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                Toast.makeText(RegisterMe.this, "verification completed", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onVerificationFailed(FirebaseException e) {
                Toast.makeText(RegisterMe.this, "verification failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(s, forceResendingToken);

                // s is the verification id that getCredential needs together with the typed code.
                verificationCode = s;
                Toast.makeText(RegisterMe.this, "Code sent", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void authenticate_mobile_number() {
        mobile_number=et_mobile_number.getText().toString();
        // Only the length is checked: any ten-character entry becomes "+91 " followed by those ten
        // characters.
        if (mobile_number.length() == 10) {
            phoneNumber = "+91 " + et_mobile_number.getText().toString();
            // The request has a 60-second timeout and is bound to this activity; the result
            // arrives through mCallback.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    phoneNumber,
                    60,
                    TimeUnit.SECONDS,
                    this,
                    mCallback
            );
            // The screen switches to code entry right after the request, before onCodeSent runs,
            // so submit can be tapped while verificationCode is still null.
            et_mobile_number.setVisibility(View.GONE);
            btn_generate_otp.setVisibility(View.GONE);
            et_get_otp.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);

        }
        else {
            Toast toast=Toast.makeText(getApplicationContext(), "Incorrect Number", Toast.LENGTH_LONG);

            toast.show();
        }
    }

    private void SigninWithPhone(PhoneAuthCredential phoneAuthCredential) {
        auth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {

                    // The values are read from the boxes at the moment sign-in succeeds, so edits
                    // made after the code was sent are used.
                    username = et_username.getText().toString();
                    email_to_add = et_email.getText().toString();

                    mobile_number = et_mobile_number.getText().toString();

                    check_username_availability(username, email_to_add);

                }
                else {
                    Toast.makeText(RegisterMe.this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the "app_title" listener that onCreate attached, so it stops firing after the
        // screen is gone.
        mFirebaseInstance.getReference("app_title").removeEventListener(titleListener);
    }
}

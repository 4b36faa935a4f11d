/*
 * Signs a user in against the "users" node of the Firebase Realtime Database and remembers the
 * login in the "LoginPrefs" shared preferences. onCreate binds the views and, if a "logged" value
 * is already stored, opens ChooseSeries at once. It also writes and watches the "app_title" node
 * through a listener that onDestroy removes. A login tap first checks connectivity, then
 * check_username looks the username up and hands off to verify_password. verify_password accepts
 * only if a record with the entered password also carries the entered username. On success the
 * username is saved as "logged", passed on to ChooseSeries, and this screen finishes.
 */
package com.obtetec.navjeevni.sample;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class LoginActivity extends AppCompatActivity {
    private Button btn_login;
    private EditText et_username, et_password;
    private TextView tv_register_me, tv_forgot_me;
    private String username;
    private String password;
    public static final String PREFS_NAME = "LoginPrefs";
    public static final String MyPREFERENCES = "user_ka_nam_hi_hai_key";
    public static final String username_key = "username_kya_hai";
    /**
     * Declared but not assigned here; onCreate and verify_password each fetch their own
     * SharedPreferences handle from getSharedPreferences.
     */
    SharedPreferences mPrefs;
    private int check = 1;


    private FirebaseDatabase mFirebaseInstance;
    private ValueEventListener titleListener;
    private static final String TAG = LoginActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        findviews();

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // An empty string, the default when the key was never written, means no earlier login; any
        // other value is the stored username.
        String logged = settings.getString("logged", "");
        if (logged.equals("")){
            //do nothing
        }
        else {
            // ChooseSeries is started without finishing this activity, so the rest of onCreate
            // still runs and the login screen stays under it in the back stack.
            Intent i = new Intent(LoginActivity.this, ChooseSeries.class);
            startActivity(i);
        }

        // The Firebase app is initialised before FirebaseDatabase.getInstance is called on the
        // next line.
        FirebaseApp.initializeApp(this);
        mFirebaseInstance = FirebaseDatabase.getInstance();


        // The title is written on every creation of this screen, which triggers the listener below
        // with the value just set.
        mFirebaseInstance.getReference("app_title").setValue("Navjeevan Database");
        // The listener is kept in a field so onDestroy can detach it from the same reference;
        // otherwise it would outlive the activity.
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



        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                // Without a connection the Firebase queries are not started at all, only the toast
                // is shown.
                if (!isNetworkAvailable()) {

                    Toast toast = Toast.makeText(getApplicationContext(), "Internet not Connected", Toast.LENGTH_LONG);

                    toast.show();

                }

                else {


                    //Check if username exists in database
                    //if not, return invalid username

                    //else move to check password part
                    username = et_username.getText().toString();
                    // The username is stored in a field as well as passed on, because
                    // verify_password's callback compares against this field and not against a
                    // parameter.
                    password = et_password.getText().toString();
                    // The check is asynchronous: the outcome, a toast or a move to ChooseSeries,
                    // arrives later in a database callback.
                    check_username(username, password);

                }

            }

        });
        tv_register_me.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent i = new Intent(LoginActivity.this, RegisterMe.class);
                startActivity(i);
            }
        });

        tv_forgot_me.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // GenerateOTP receives "want_to_retrieve_password" as its "name" extra.
                registerme_resetmypassword("want_to_retrieve_password");
            }
        });





    }

    private boolean isNetworkAvailable() {



        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, so that case counts as
        // offline.
        return activeNetwork != null && activeNetwork.isConnected();

    }

    /**
     * used_password is final so the anonymous listener below can capture it and pass it to
     * verify_password.
     */
    private void check_username(String used_username, final String used_password) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference myRef = firebaseDatabase.getReference().child("users");
        // The query matches every child of "users" whose "username" field equals the input;
        // exists() is true when at least one child matched.
        Query query=  myRef.orderByChild("username").equalTo(used_username);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {

                    // Only the password is passed on; verify_password reads the username from the
                    // field set in the click handler.
                    verify_password(used_password);

                }

                else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Invalid Username", Toast.LENGTH_LONG);

                    toast.show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void verify_password(String used_password) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference myRef = firebaseDatabase.getReference().child("users");
        // This query returns every user that has this password, not just the one being logged in,
        // so the loop below must pick out the right one.
        Query query=  myRef.orderByChild("password").equalTo(used_password);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // the matching password must belong to the entered username
                boolean same_user = false;
                // Example: users a and b both have password x; entering b with x returns both
                // records, b's username matches, and same_user becomes true. Entering b with y
                // returns no records, so it stays false.
                for (DataSnapshot user_snapshot : dataSnapshot.getChildren()) {
                    // Calling equals on the field means a record with no "username" child yields
                    // null and simply does not match.
                    if (username.equals(user_snapshot.child("username").getValue(String.class))) {
                        same_user = true;
                    }
                }
                if(same_user) {
                    //save details here..

                    SharedPreferences pref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    // The stored value is read from the username box when the callback runs, and
                    // onCreate checks for it on the next launch to skip this screen.
                    editor.putString("logged", et_username.getText().toString());
                    editor.apply();

                    Intent i=new Intent(LoginActivity.this, ChooseSeries.class);
                    // The extra key is the same text as username_key.
                    i.putExtra("username_kya_hai", et_username.getText().toString());
                    startActivity(i);
                    // Finishing here keeps Back in ChooseSeries from returning to the login form.
                    finish();

                }

                else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Invalid Password", Toast.LENGTH_LONG);

                    toast.show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(), databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Back shows a confirmation dialog instead of leaving; setCancelable(false) means the dialog
     * can be closed only with its two buttons.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("Do you want to exit?").setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "Yes" sends the task to the background and then ends the process
                                // and the VM, so no later lifecycle callbacks are relied on.
                                moveTaskToBack(true);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(1);
                            }
                        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * The argument is copied as the "name" extra when it is one of the two known strings; any
     * other value starts GenerateOTP with no "name" extra.
     */
    private void registerme_resetmypassword(String perform_this_function) {
        Intent i = new Intent(LoginActivity.this, GenerateOTP.class);

        if (perform_this_function.equals("want_to_get_registered")) {

            i.putExtra("name", "want_to_get_registered");
        }


        else if (perform_this_function.equals("want_to_retrieve_password")) {
            i.putExtra("name", "want_to_retrieve_password");

        }

        startActivity(i);
    }


    private void findviews() {
        // The username field is bound to the view whose id is et_email.
        et_username=(EditText)findViewById(R.id.et_email);
        et_password=(EditText)findViewById(R.id.et_password);
        btn_login=(Button)findViewById(R.id.btn_login);
        tv_forgot_me=(TextView)findViewById(R.id.forgot_me);
        tv_register_me=(TextView)findViewById(R.id.register_me);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mFirebaseInstance and titleListener are both set in onCreate, so this relies on onCreate
        // having run to completion.
        mFirebaseInstance.getReference("app_title").removeEventListener(titleListener);
    }
}

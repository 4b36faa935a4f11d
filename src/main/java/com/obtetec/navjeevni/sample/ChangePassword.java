/*
 * Lets a user set a new password, finding the account by the mobile number passed in the intent. A
 * button press checks both fields, then a one-time query on "users" matches the number, writes the
 * new password to the first match, saves that user's key in local preferences and opens
 * ChooseSeries. Separately, onCreate writes a fixed "app_title" value and keeps a listener on it,
 * which onDestroy detaches.
 */
package com.obtetec.navjeevni.sample;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

public class ChangePassword extends AppCompatActivity {
    EditText pass,conf_pass;
    Button proced;
    /**
     * mobile_number stays null when the intent carries no such extra.
     */
    private String userId,mobile_number;

    private   DatabaseReference mDatabase;
    public static final String PREFS_NAME = "LoginPrefs";

    // Firebase instance variables
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Kept as a field so onDestroy can remove this exact listener.
     */
    private ValueEventListener titleListener;
    private DatabaseReference mFirebaseDatabase;

    private static final String TAG = "ChangePassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        findviews();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        Bundle i  = getIntent().getExtras();
        if(i != null){
            mobile_number = (String) i.get("mobile_number");
        }

        mFirebaseInstance = FirebaseDatabase.getInstance();

        // get reference to 'users' node
        mFirebaseDatabase = mFirebaseInstance.getReference("users");

        // store app title to 'app_title' node
        mFirebaseInstance.getReference("app_title").setValue("Navjeevan Database");

        // app_title change listener
        titleListener = mFirebaseInstance.getReference("app_title").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e(TAG, "App title updated");

                String appTitle = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.e(TAG, "Failed to read app title value.", error.toException());
            }
        });


        // Checks run in order: an empty new password is reported first, then the two fields must
        // match exactly; only then is the database queried, so "abc" and "abc " is a mismatch.
        proced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pass.length() == 0) {
                    Toast.makeText(getApplicationContext(),"Enter a new password",Toast.LENGTH_LONG).show();
                }else if(pass.getText().toString().equals(conf_pass.getText().toString())) {
                    edit_password_in_database(mobile_number);
                }else{
                    Toast.makeText(getApplicationContext(),"Password doesn't match",Toast.LENGTH_LONG).show();
                }
            }
        });


    }


    /**
     * The single-value listener fires once with all users whose "mobilenumber" equals keyofuser,
     * and does not stay attached.
     */
    private void edit_password_in_database(final String keyofuser){

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        Query phoneQuery = databaseReference.child("users").orderByChild("mobilenumber").equalTo(keyofuser);
            phoneQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        // When several users share the number, only the first child returned is
                        // updated and logged in.
                        DataSnapshot child_data_snapshot = dataSnapshot.getChildren().iterator().next();
                        String keyval =  child_data_snapshot.getKey();
                        // The query snapshot's key is "users", so a matching child "u42" gives the
                        // path "/users/u42".
                        String correct_url  = "/"+dataSnapshot.getKey()+"/"+keyval;
                        Map<String, Object> childUpdates = new HashMap<>();
                        // The password is read when the query answers, not when the button was
                        // pressed.
                        childUpdates.put("password", pass.getText().toString());

                        // updateChildren replaces only the "password" field, and the code goes on
                        // to save preferences and navigate without waiting for the write to
                        // finish.
                        databaseReference.child(correct_url).updateChildren(childUpdates);
                        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        // The matched user's key is stored as "logged" in LoginPrefs, the same
                        // preferences file named by PREFS_NAME.
                        editor.putString("logged",keyval);
                        editor.apply();
                        Toast.makeText(getApplicationContext(),"Hi "+keyval,Toast.LENGTH_LONG).show();
                        Intent to_login = new Intent(getApplicationContext(),ChooseSeries.class);
                        // ChooseSeries receives the user's key under "username_kya_hai".
                        to_login.putExtra("username_kya_hai",keyval);
                        startActivity(to_login);
                    } else {
                        Toast.makeText(getApplicationContext(),"User Doesn't exist",Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failed or denied query shows the database error's message and does not
                    // navigate.
                    Toast.makeText(getApplicationContext(),databaseError.getMessage(),Toast.LENGTH_LONG).show();
                }
            });

        }

    /**
     * Must run after setContentView, since findViewById looks only in the inflated layout; the
     * click listener in onCreate depends on these fields.
     */
    private void findviews(){
        pass = (EditText) findViewById(R.id.new_password);
        conf_pass = (EditText) findViewById(R.id.confrm_paswrd);
        proced = (Button) findViewById(R.id.migrate);
    }
    @Override
    public void onBackPressed(){
        // Back always goes to LoginActivity and closes this screen rather than returning to
        // whatever opened it.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener added in onCreate so it stops firing after this activity is gone.
        mFirebaseInstance.getReference("app_title").removeEventListener(titleListener);
    }
}

// Stand-in for Firebase's FirebaseApp, kept in stubs/ because the real one is not served in a form that
// builds beside the support library. Here there is nothing to set up: the stand-ins work without it.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}

// Stand-in for Firebase's FirebaseException, kept in stubs/ because the real one is not served in a form
// that builds beside the support library. Here it is a plain exception with a message.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}

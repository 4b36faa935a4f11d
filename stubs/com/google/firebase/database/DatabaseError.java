// Stand-in for Firebase's DatabaseError, kept in stubs/ because the real one is not served in a form that
// builds beside the support library. Here it is never raised: the in-memory database cancels nothing.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}

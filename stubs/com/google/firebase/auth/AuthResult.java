// Stand-in for Firebase's AuthResult, kept in stubs/ because the real one is not served in a form that
// builds beside the support library. Here it only stands for a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}

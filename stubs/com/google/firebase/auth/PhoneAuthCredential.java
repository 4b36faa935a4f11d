// Stand-in for Firebase's PhoneAuthCredential, kept in stubs/ because the real one is not served in a form
// that builds beside the support library. Here it pairs a verification id with the code the user typed.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}

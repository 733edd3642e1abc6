// Stand-in for firebase-auth (not served; a sign-in service, so a plain holder): phone sign-in;
// only its resend token is named.
package com.google.firebase.auth;

public class PhoneAuthProvider {
    public static class ForceResendingToken {
        public static ForceResendingToken Y0() {
            return new ForceResendingToken();
        }
    }
}

// Stand-in for firebase-auth (not served; a sign-in service, so a plain holder): a phone credential
// (verification id and SMS code).
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    public static final Creator<PhoneAuthCredential> CREATOR = creator(PhoneAuthCredential.class, PhoneAuthCredential::new);

    public PhoneAuthCredential(String verificationId, String smsCode) {
        super(verificationId, smsCode, false);
    }

    private PhoneAuthCredential(Object[] values) {
        super(values);
    }

    @Override
    public String Y0() {
        return "phone";
    }

    /** The same credential, with or without creating the user on sign-in. */
    public PhoneAuthCredential c1(boolean autoCreate) {
        return new PhoneAuthCredential(new Object[]{values[0], values[1], autoCreate});
    }
}

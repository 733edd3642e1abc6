// Stand-in for firebase-auth (not served; a sign-in service, so a plain holder): an email
// credential: email with password, or email with a sign-in link, and the token of the user it is
// bound to.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    public EmailAuthCredential(String email, String password, String signInLink) {
        super(email, password, signInLink, null);
    }

    private EmailAuthCredential(Object[] values) {
        super(values);
    }

    @Override
    public String Y0() {
        return "password";
    }

    /** True for an email sign-in link. */
    public boolean f1() {
        return values[2] != null;
    }

    /** This credential bound to the given user. */
    public EmailAuthCredential b1(FirebaseUser user) {
        return new EmailAuthCredential(new Object[]{values[0], values[1], values[2], user.l1()});
    }
}

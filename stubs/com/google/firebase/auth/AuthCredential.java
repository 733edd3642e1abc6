// Stand-in for firebase-auth (not served; a sign-in service, so a plain holder): a credential of
// one sign-in provider.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth.ParcelValues;

public abstract class AuthCredential extends ParcelValues {
    AuthCredential(Object... values) {
        super(values);
    }

    /** The provider id. */
    public abstract String Y0();
}

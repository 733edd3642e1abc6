// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): links a
// phone credential to the user with the given token.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.PhoneAuthCredential;

public final class zzcy extends ParcelValues {
    public static final Creator<zzcy> CREATOR = creator(zzcy.class, zzcy::new);

    private zzcy(Object[] values) {
        super(values);
    }

    public zzcy(String idToken, PhoneAuthCredential credential) {
        super(idToken, credential);
    }
}

// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): a
// reCAPTCHA reply.
package com.google.android.gms.internal.firebase_auth;

public final class zzek extends ParcelValues {
    public static final Creator<zzek> CREATOR = creator(zzek.class, zzek::new);

    private zzek(Object[] values) {
        super(values);
    }
}

// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): a
// sign-up request.
package com.google.android.gms.internal.firebase_auth;

public final class zzcu extends ParcelValues {
    public static final Creator<zzcu> CREATOR = creator(zzcu.class, zzcu::new);

    private zzcu(Object[] values) {
        super(values);
    }
}

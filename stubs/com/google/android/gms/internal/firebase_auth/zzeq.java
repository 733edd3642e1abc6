// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): a
// sign-in-methods reply.
package com.google.android.gms.internal.firebase_auth;

public final class zzeq extends ParcelValues {
    public static final Creator<zzeq> CREATOR = creator(zzeq.class, zzeq::new);

    private zzeq(Object[] values) {
        super(values);
    }
}

// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): a token
// reply.
package com.google.android.gms.internal.firebase_auth;

public final class zzfq extends ParcelValues {
    public static final Creator<zzfq> CREATOR = creator(zzfq.class, zzfq::new);

    private zzfq(Object[] values) {
        super(values);
    }
}

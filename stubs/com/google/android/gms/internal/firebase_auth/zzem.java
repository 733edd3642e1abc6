// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): an
// account-information reply.
package com.google.android.gms.internal.firebase_auth;

public final class zzem extends ParcelValues {
    public static final Creator<zzem> CREATOR = creator(zzem.class, zzem::new);

    private zzem(Object[] values) {
        super(values);
    }
}

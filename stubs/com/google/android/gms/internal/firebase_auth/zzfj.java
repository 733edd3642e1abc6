// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): one
// provider's record of a user.
package com.google.android.gms.internal.firebase_auth;

public final class zzfj extends ParcelValues {
    public static final Creator<zzfj> CREATOR = creator(zzfj.class, zzfj::new);

    private zzfj(Object[] values) {
        super(values);
    }

    public String getUid() {
        return (String) values[0];
    }

    public String getProviderId() {
        return (String) values[1];
    }
}

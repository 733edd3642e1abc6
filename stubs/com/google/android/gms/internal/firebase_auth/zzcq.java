// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): the
// request that exchanges a refresh token.
package com.google.android.gms.internal.firebase_auth;

public final class zzcq extends ParcelValues {
    public static final Creator<zzcq> CREATOR = creator(zzcq.class, zzcq::new);

    private zzcq(Object[] values) {
        super(values);
    }

    public zzcq(String refreshToken) {
        super(new Object[]{refreshToken});
    }

    public String Y0() {
        return (String) values[0];
    }
}

// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): the
// tokens of a session: refresh token and access token.
package com.google.android.gms.internal.firebase_auth;

public final class zzff extends ParcelValues {
    public static final Creator<zzff> CREATOR = creator(zzff.class, zzff::new);

    private zzff(Object[] values) {
        super(values);
    }

    public String b1() {
        return (String) values[0];
    }

    public void Y0(String refreshToken) {
        values[0] = refreshToken;
    }

    public String c1() {
        return (String) values[1];
    }
}

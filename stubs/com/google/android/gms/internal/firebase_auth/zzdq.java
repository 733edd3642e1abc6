// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): an
// email and password request.
package com.google.android.gms.internal.firebase_auth;

public final class zzdq extends ParcelValues {
    public static final Creator<zzdq> CREATOR = creator(zzdq.class, zzdq::new);

    private zzdq(Object[] values) {
        super(values);
    }

    public zzdq(String email, String password, String tenantId) {
        super(email, password, tenantId);
    }

    public String Y0() {
        return (String) values[0];
    }

    public String Z0() {
        return (String) values[1];
    }
}

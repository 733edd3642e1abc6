// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): a
// request that carries a phone credential.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.PhoneAuthCredential;

public final class zzdu extends ParcelValues {
    public static final Creator<zzdu> CREATOR = creator(zzdu.class, zzdu::new);

    private zzdu(Object[] values) {
        super(values);
    }

    public zzdu(PhoneAuthCredential credential, String tenantId) {
        super(credential, tenantId);
    }

    public PhoneAuthCredential Y0() {
        return (PhoneAuthCredential) values[0];
    }
}

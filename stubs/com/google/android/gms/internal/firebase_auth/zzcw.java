// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): links a
// federated credential to the user with the given token.
package com.google.android.gms.internal.firebase_auth;

public final class zzcw extends ParcelValues {
    public static final Creator<zzcw> CREATOR = creator(zzcw.class, zzcw::new);

    private zzcw(Object[] values) {
        super(values);
    }

    public zzcw(String idToken, zzgc credential) {
        super(idToken, credential);
    }
}

// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): a
// request that carries a federated credential.
package com.google.android.gms.internal.firebase_auth;

public final class zzdm extends ParcelValues {
    public static final Creator<zzdm> CREATOR = creator(zzdm.class, zzdm::new);

    private zzdm(Object[] values) {
        super(values);
    }

    public zzdm(zzgc credential) {
        super(new Object[]{credential});
    }

    public zzgc Y0() {
        return (zzgc) values[0];
    }
}

// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): a
// federated sign-in request for a provider.
package com.google.android.gms.internal.firebase_auth;

public final class zzgc extends ParcelValues {
    public static final Creator<zzgc> CREATOR = creator(zzgc.class, zzgc::new);

    private zzgc(Object[] values) {
        super(values);
    }

    public zzgc(String providerId, String tenantId) {
        super(providerId, tenantId, true);
    }

    /** The same request, with or without asking for a secure token back. */
    public zzgc Y0(boolean returnSecureToken) {
        return new zzgc(new Object[]{values[0], values[1], returnSecureToken});
    }
}

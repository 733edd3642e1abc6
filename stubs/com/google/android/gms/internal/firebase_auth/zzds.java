// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): a
// request that carries an email credential.
package com.google.android.gms.internal.firebase_auth;

import com.google.firebase.auth.EmailAuthCredential;

public final class zzds extends ParcelValues {
    public static final Creator<zzds> CREATOR = creator(zzds.class, zzds::new);

    private zzds(Object[] values) {
        super(values);
    }

    public zzds(EmailAuthCredential credential) {
        super(new Object[]{credential});
    }

    public EmailAuthCredential Y0() {
        return (EmailAuthCredential) values[0];
    }
}

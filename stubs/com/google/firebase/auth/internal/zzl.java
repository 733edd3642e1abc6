// Stand-in for firebase-auth (not served; a sign-in service, so a plain holder): one provider's
// information about a user.
package com.google.firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth.zzfa;
import com.google.android.gms.internal.firebase_auth.zzfj;

public final class zzl {
    final String uid;
    final String providerId;

    public zzl(zzfa account, String providerId) {
        uid = account.getLocalId();
        this.providerId = providerId;
    }

    public zzl(zzfj provider) {
        uid = provider.getUid();
        providerId = provider.getProviderId();
    }
}

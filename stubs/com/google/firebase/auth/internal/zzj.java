// Stand-in for firebase-auth (not served; a sign-in service, so a plain holder): the result of a
// sign-in: the user.
package com.google.firebase.auth.internal;

public final class zzj {
    private final zzp user;

    public zzj(zzp user) {
        this.user = user;
    }
}

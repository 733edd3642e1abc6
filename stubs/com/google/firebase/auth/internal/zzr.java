// Stand-in for firebase-auth (not served; a sign-in service, so a plain holder): a user's metadata
// (last sign-in and creation times).
package com.google.firebase.auth.internal;

public final class zzr {
    private final long lastSignInTimestamp;
    private final long creationTimestamp;

    public zzr(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }
}

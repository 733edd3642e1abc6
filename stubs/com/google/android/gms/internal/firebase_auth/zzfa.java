// Stand-in for a firebase-auth internal (not served; a sign-in service, so a plain holder): the
// account of a user: id, creation and last sign-in times, new-user flag, phone number,
// password-change time and provider records.
package com.google.android.gms.internal.firebase_auth;

import java.util.List;

public final class zzfa extends ParcelValues {
    public static final Creator<zzfa> CREATOR = creator(zzfa.class, zzfa::new);

    private zzfa(Object[] values) {
        super(values);
    }

    public String getLocalId() {
        return (String) values[0];
    }

    public long e1() {
        return (Long) values[1];
    }

    public long f1() {
        return (Long) values[2];
    }

    public boolean g1() {
        return (Boolean) values[3];
    }

    public List<zzfj> h1() {
        return (List<zzfj>) values[4];
    }

    public String i1() {
        return (String) values[5];
    }

    public long j1() {
        return (Long) values[6];
    }
}

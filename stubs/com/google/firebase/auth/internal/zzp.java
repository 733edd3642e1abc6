// Stand-in for firebase-auth (not served; a sign-in service, so a plain holder): the user built
// from an account: its provider entries ("firebase" first), metadata and account flags. This
// stand-in holds no session token.
package com.google.firebase.auth.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

public final class zzp extends FirebaseUser {
    private final List<zzl> userInfos;
    private zzr metadata;
    private boolean isNewUser;
    private String phoneNumber;
    private long passwordChangedAt;

    public zzp(FirebaseApp app, List<zzl> userInfos) {
        this.userInfos = userInfos;
    }

    @Override
    public String b1() {
        return userInfos.get(0).uid;
    }

    @Override
    public List<String> e1() {
        List<String> providers = new ArrayList<>();
        for (zzl info : userInfos.subList(1, userInfos.size())) {
            providers.add(info.providerId);
        }
        return providers;
    }

    @Override
    public String l1() {
        return null;
    }

    public void o1(zzr metadata) {
        this.metadata = metadata;
    }

    public void q1(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void p1(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void h1(long passwordChangedAt) {
        this.passwordChangedAt = passwordChangedAt;
    }
}

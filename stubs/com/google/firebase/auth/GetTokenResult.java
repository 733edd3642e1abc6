// Stand-in for firebase-auth (not served; a sign-in service, so a plain holder): the result of a
// token request.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

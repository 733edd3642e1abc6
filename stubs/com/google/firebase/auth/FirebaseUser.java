// Stand-in for firebase-auth (not served; a sign-in service, so a plain holder): a signed-in user.
package com.google.firebase.auth;

import java.util.List;

public abstract class FirebaseUser {
    /** The user's id. */
    public abstract String b1();

    /** The ids of the providers linked to the user. */
    public abstract List<String> e1();

    /** The token that identifies the user to the service. */
    public abstract String l1();
}

// Stand-in for firebase-auth's feature constants (not served): the service features that the auth
// calls in app/auth/api require on their newer path.
package authcore;

import com.google.android.gms.common.Feature;

public final class AuthFeatures {
    /** Required by the link and token calls. */
    public static final Feature FEATURE = new Feature("firebase_auth_api", 1L);
    /** Required by the reauthenticate calls that return the account data. */
    public static final Feature REAUTH_WITH_DATA = new Feature("reauthenticate_with_data", 1L);

    private AuthFeatures() {
    }
}

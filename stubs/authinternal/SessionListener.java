// Stand-in for firebase-auth's session listener (not served): told of the new tokens and user when
// an auth call succeeds.
package authinternal;

import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.firebase.auth.FirebaseUser;

public interface SessionListener {
    void updateSession(zzff tokens, FirebaseUser user);
}

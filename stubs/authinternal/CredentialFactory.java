// Stand-in for firebase-auth's credential converter (not served; a sign-in service, so a plain
// holder): the federated sign-in request for a credential's provider.
package authinternal;

import com.google.android.gms.internal.firebase_auth.zzgc;
import com.google.firebase.auth.AuthCredential;

public final class CredentialFactory {
    private CredentialFactory() {
    }

    public static zzgc create(AuthCredential credential, String tenantId) {
        return new zzgc(credential.Y0(), tenantId);
    }
}

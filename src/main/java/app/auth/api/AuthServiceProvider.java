/*
 * Exposes the bound FirebaseAuthService to the call classes, which cast the API client to this
 * type.
 */
package app.auth.api;

import com.google.android.gms.common.api.Api;

public interface AuthServiceProvider extends Api.Client {
   FirebaseAuthService getService() throws android.os.DeadObjectException;
}

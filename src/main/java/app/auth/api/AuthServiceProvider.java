package app.auth.api;

import api.Api;

/**
 * The call lambdas cast their client to this type to reach FirebaseAuthService.
 */
public interface AuthServiceProvider extends Api.Client {
   FirebaseAuthService getService();
}

/*
 * Publishes the auth Api descriptor, built from a client key and AuthClientFactory, and a helper
 * that returns a new AuthApiClient on each call.
 */
package app.auth.api;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public abstract class FirebaseAuthApi {
	/**
	 * Static fields initialize in textual order, so these two must stay above firebaseAuthApi or
	 * the Api would receive null.
	 */
	private static final Api.ClientKey clientKey = new Api.ClientKey();
	private static final Api.AbstractClientBuilder serviceFactory = new AuthClientFactory();

	/**
	 *
	 * The API used to access Firebase Auth.
	 *
	 */
	public static final Api firebaseAuthApi  =
			new Api("InternalFirebaseAuth.FIREBASE_AUTH_API", serviceFactory, clientKey);

	public static AuthApiClient createClient(Context context, ApiOptions apiOptions) {
		return new AuthApiClient(context,apiOptions);
	}
}

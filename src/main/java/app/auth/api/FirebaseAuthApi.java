package app.auth.api;

import android.content.Context;

import api.ServiceApi;

/**
 * Shares one client key and one factory across all uses of the auth API.
 */
public abstract class FirebaseAuthApi {
	private static final ServiceApi.ClientKey clientKey = new ServiceApi.ClientKey();
	private static final ServiceApi.ClientBuilder serviceFactory = new AuthClientFactory();

	/**
	 *
	 * The API used to access Firebase Auth.
	 *
	 */
	public static final ServiceApi firebaseAuthApi  =
			new ServiceApi("InternalFirebaseAuth.FIREBASE_AUTH_API", serviceFactory, clientKey);

	/**
	 * Each call builds a new client. Nothing is cached.
	 */
	public static AuthApiClient createClient(Context context, ApiOptions apiOptions) {
		return new AuthApiClient(context,apiOptions);
	}
}

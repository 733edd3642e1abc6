/*
 * The Api framework calls this builder to create the auth client; it narrows the generic options
 * object to ApiOptions and passes them, with the framework's arguments, to a new
 * AuthServiceConnection.
 */
package app.auth.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;

final class AuthClientFactory extends Api.AbstractClientBuilder {
	AuthClientFactory() {
	}

	@Override
	public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
		// Options of any other type throw ClassCastException here.
		ApiOptions apiOptions = (ApiOptions) options;
		return new AuthServiceConnection(context, looper, clientSettings, apiOptions, connectionCallbacks, onConnectionFailedListener);
	}
}

package app.auth.api;

import android.content.Context;
import android.os.Looper;

import api.ServiceApi;
import common.ClientConfig;
import connection.ConnectionFailureListener;
import connection.ConnectionListener;

final class AuthClientFactory extends ServiceApi.ClientBuilder {
	AuthClientFactory() {
	}

	@Override
	public final ServiceApi.ServiceClient buildClient(Context context, Looper looper, ClientConfig clientSettings, Object options, ConnectionListener connectionCallbacks, ConnectionFailureListener onConnectionFailedListener) {
		// Options must be an ApiOptions. Any other type fails this cast with ClassCastException.
		ApiOptions apiOptions = (ApiOptions) options;
		return new AuthServiceConnection(context, looper, clientSettings, apiOptions, connectionCallbacks, onConnectionFailedListener);
	}
}

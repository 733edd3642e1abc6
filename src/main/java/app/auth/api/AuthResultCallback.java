package app.auth.api;

import com.google.android.gms.common.api.Status;

/**
 * Callback that receives the result of an auth service request.
 */
interface AuthResultCallback {
	/**
	 * Handle the result returned from the request api.
	 * @param result the result.
	 * @param status the status
	 */
	void onResult(Object result, Status status);
}

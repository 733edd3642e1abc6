package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzdq;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import binder.AuthFeatures;
import common.Checks;
import session.SessionListener;
import tasks.TaskCompletionSource;

/**
 * Reauthenticates with an email and password. It succeeds only if the returned account is the
 * current user.
 */
final class ReauthenticateWithEmailPasswordOperation extends AuthOperation {
	private final zzdq request;

	public ReauthenticateWithEmailPasswordOperation(String email, String password, String tenantId) {
		super(2);
		// Email and password must both be non-empty. The tenantId is not checked and may be null.
		Checks.requireNotEmpty(email, "email cannot be null or empty");
		Checks.requireNotEmpty(password, "password cannot be null or empty");
		request = new zzdq(email, password, tenantId);
	}

	@Override
	public final String getOperationName() {
		return "reauthenticateWithEmailPasswordWithData";
	}

	@Override
	public final com.google.android.gms.common.api.internal.d_2 createRequestBuilder() {
		// REAUTH_WITH_DATA is requested only when neither the legacy nor the skip flag is set.
		return com.google.android.gms.common.api.internal.d_2.a().c(false).d(
				useLegacyService || skipFeatures ? null : new Feature[]{AuthFeatures.REAUTH_WITH_DATA}).b(
				(client, completionSource) -> {
					ReauthenticateWithEmailPasswordOperation operation = this;
					AuthServiceProvider serviceProvider = (AuthServiceProvider) client;
					TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
					// Assigned before the service call so the reply reaches this task.
					operation.taskCallback = new ReauthenticationCallback(this, taskSource);
					boolean legacy = operation.useLegacyService;
					FirebaseAuthService service = serviceProvider.getService();
					if (legacy) {
						// The legacy call sends the email and password as two separate strings, in
						// that order.
						service.changePassword(operation.request.Y0(),
								operation.request.Z0(), operation.callbacks);
					} else {
						service.fetchSignInMethods(operation.request, operation.callbacks);
					}
				}).a();
	}

	@Override
	public final void processResult() {
		zzp reauthenticatedUser = AuthApiClient.buildUserInfo(this.firebaseApp, this.accountInfo);
		// Identifiers are compared ignoring case. Only a match updates the session and succeeds.
		if (currentUser.b1().equalsIgnoreCase(reauthenticatedUser.b1())) {
			((SessionListener) this.resultListener).onSessionUpdated(this.tokenResponse, reauthenticatedUser);
			onSuccess(new zzj(reauthenticatedUser));
			return;
		}
		// The reauthenticated account is not the current user
		onFailure(new Status(17024));
	}
}

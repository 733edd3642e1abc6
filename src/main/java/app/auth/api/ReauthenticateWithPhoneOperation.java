package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzdu;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import binder.AuthFeatures;
import common.Checks;
import session.SessionListener;
import tasks.TaskCompletionSource;

/**
 * Reauthenticates with a phone credential. It succeeds only when the account is the current user.
 */
final class ReauthenticateWithPhoneOperation extends AuthOperation {
	private final zzdu request;

	public ReauthenticateWithPhoneOperation(PhoneAuthCredential phoneAuthCredential, String tenantId) {
		super(2);
		Checks.checkNotNull(phoneAuthCredential, "credential cannot be null");
		// The request wraps the result of c1(false), not the credential as passed in.
		phoneAuthCredential = phoneAuthCredential.c1(false);
		this.request = new zzdu(phoneAuthCredential, tenantId);
	}

	@Override
	public final String getOperationName() {
		return "reauthenticateWithPhoneCredentialWithData";
	}

	@Override
	public final com.google.android.gms.common.api.internal.d_2 createRequestBuilder() {
		// Only the newer path demands REAUTH_WITH_DATA. Otherwise no feature list is sent.
		return com.google.android.gms.common.api.internal.d_2.a().c(false).d(
				useLegacyService || skipFeatures ? null : new Feature[]{AuthFeatures.REAUTH_WITH_DATA}).b(
				(client, completionSource) -> {
					ReauthenticateWithPhoneOperation operation = this;
					AuthServiceProvider serviceProvider = (AuthServiceProvider) client;
					TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
					// Set before the call so the result completes this task's completion source.
					operation.taskCallback = new ReauthenticationCallback(this, taskSource);
					boolean legacy = operation.useLegacyService;
					FirebaseAuthService service = serviceProvider.getService();
					if (legacy) {
						// The legacy path sends the unwrapped credential under code 23.
						service.signInWithPhone(operation.request.Y0(), operation.callbacks);
					} else {
						service.setAccountInfo(operation.request, operation.callbacks);
					}
				}).a();
	}

	@Override
	public final void processResult() {
		zzp reauthenticatedUser = AuthApiClient.buildUserInfo(this.firebaseApp, this.accountInfo);
		// Case-insensitive identifier match. A mismatch fails with a status and leaves the session
		// unchanged.
		if (currentUser.b1().equalsIgnoreCase(reauthenticatedUser.b1())) {
			((SessionListener) this.resultListener).onSessionUpdated(this.tokenResponse, reauthenticatedUser);
			onSuccess(new zzj(reauthenticatedUser));
			return;
		}
		// The reauthenticated account is not the current user
		onFailure(new Status(17024));
	}
}

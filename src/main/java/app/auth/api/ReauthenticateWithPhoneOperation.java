/*
 * Reauthenticates the current user with a phone credential. The constructor checks the credential,
 * replaces it with the result of c1(false) and wraps that with the tenant id in a zzdu request.
 * The task call sends request.Y0() through signInWithPhone when reauthenticate is set, and the
 * whole zzdu through setAccountInfo otherwise. runOperation accepts the result only for the
 * current user.
 */
package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzdu;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authcore.AuthFeatures;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ReauthenticateWithPhoneOperation extends AuthOperation {
	private final zzdu request;

	public ReauthenticateWithPhoneOperation(PhoneAuthCredential phoneAuthCredential, String tenantId) {
		super(2);
		Preconditions.checkNotNull(phoneAuthCredential, "credential cannot be null");
		// The parameter is reassigned, so zzdu is built from c1(false)'s result rather than from
		// the credential as passed; the null check must run first.
		phoneAuthCredential = phoneAuthCredential.c1(false);
		this.request = new zzdu(phoneAuthCredential, tenantId);
	}

	@Override
	public final String getOperationName() {
		return "reauthenticateWithPhoneCredentialWithData";
	}

	@Override
	public final com.google.android.gms.common.api.internal.TaskApiCall createTaskOptions() {
		// REAUTH_WITH_DATA is required only when neither reauthenticate nor linking is set, and
		// missing features are not auto-resolved.
		return com.google.android.gms.common.api.internal.TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(
				reauthenticate || linking ? null : new Feature[]{AuthFeatures.REAUTH_WITH_DATA}).run(
				(client, completionSource) -> {
					ReauthenticateWithPhoneOperation operation = this;
					AuthServiceProvider serviceProvider = (AuthServiceProvider) client;
					TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
					// A new OperationListener wraps this run's TaskCompletionSource before the
					// service call.
					operation.callback = new OperationListener(this, taskSource);
					boolean legacy = operation.reauthenticate;
					FirebaseAuthService service = serviceProvider.getService();
					if (legacy) {
						service.signInWithPhone(operation.request.Y0(), operation.callbacks);
					} else {
						service.setAccountInfo(operation.request, operation.callbacks);
					}
				}).build();
	}

	@Override
	public final void runOperation() {
		zzp reauthenticatedUser = AuthApiClient.buildUserInfo(this.app, this.userResponse);
		// A case-insensitive b1() match ("Ab" and "aB" count as equal) updates the session and
		// sets the zzj result; otherwise the call fails with status 17024.
		if (user.b1().equalsIgnoreCase(reauthenticatedUser.b1())) {
			this.listener.updateSession(this.response, reauthenticatedUser);
			setResult(new zzj(reauthenticatedUser));
			return;
		}
		// The reauthenticated account is not the current user
		onFailure(new Status(17024));
	}
}

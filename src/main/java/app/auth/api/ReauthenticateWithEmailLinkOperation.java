/*
 * Reauthenticates the current user with an email-link credential. The constructor wraps the
 * credential in a zzds request. The task call from createTaskOptions sends request.Y0() through
 * linkEmailCredential when reauthenticate is set, and the whole request through signInWithEmail
 * otherwise. runOperation accepts the response only when its user matches the current one.
 */
package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzds;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authcore.AuthFeatures;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ReauthenticateWithEmailLinkOperation extends AuthOperation {
	private final zzds request;

	public ReauthenticateWithEmailLinkOperation(EmailAuthCredential emailAuthCredential) {
		super(2);
		// A null credential throws NullPointerException with this message before any request is
		// built.
		Preconditions.checkNotNull(emailAuthCredential, "credential cannot be null or empty");
		request = new zzds(emailAuthCredential);
	}

	@Override
	public final String getOperationName() {
		return "reauthenticateWithEmailLinkWithData";
	}

	@Override
	public final com.google.android.gms.common.api.internal.TaskApiCall createTaskOptions() {
		// REAUTH_WITH_DATA is required only when neither reauthenticate nor linking is set; a
		// missing feature is not auto-resolved.
		return com.google.android.gms.common.api.internal.TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(
				reauthenticate || linking ? null : new Feature[]{AuthFeatures.REAUTH_WITH_DATA}).run(
				(client, completionSource) -> {
					ReauthenticateWithEmailLinkOperation operation = this;
					AuthServiceProvider serviceProvider = (AuthServiceProvider) client;
					TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
					// A new OperationListener is bound to this run's TaskCompletionSource before
					// the service is called.
					operation.callback = new OperationListener(this, taskSource);
					boolean legacy = operation.reauthenticate;
					FirebaseAuthService service = serviceProvider.getService();
					if (legacy) {
						service.linkEmailCredential(operation.request.Y0(), operation.callbacks);
					} else {
						service.signInWithEmail(operation.request, operation.callbacks);
					}
				}).build();
	}

	@Override
	public final void runOperation() {
		zzp reauthenticatedUser = AuthApiClient.buildUserInfo(this.app, this.userResponse);
		// The case-insensitive b1() match makes "Ab" and "aB" equal. A match updates the session
		// with response and user, then sets the zzj result; a mismatch ends with status 17024.
		if (user.b1().equalsIgnoreCase(reauthenticatedUser.b1())) {
			this.listener.updateSession(this.response, reauthenticatedUser);
			setResult(new zzj(reauthenticatedUser));
			return;
		}
		// The reauthenticated account is not the current user
		onFailure(new Status(17024));
	}
}

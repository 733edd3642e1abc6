/*
 * Reauthenticates the current user with a generic AuthCredential. The constructor turns the
 * credential and tenant id into a zzdm request. The task call from createTaskOptions installs an
 * OperationListener on the task when the client runs it. Depending on the reauthenticate flag, it
 * then sends request.Y0() through linkFederatedCredential or the whole request through
 * verifyPhoneNumber. runOperation accepts the returned user only if it matches the current one.
 */
package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzdm;
import com.google.android.gms.internal.firebase_auth.zzgc;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authcore.AuthFeatures;
import com.google.android.gms.common.internal.Preconditions;
import authinternal.CredentialFactory;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ReauthenticateWithCredentialOperation extends AuthOperation {
	private final zzdm request;

	public ReauthenticateWithCredentialOperation(AuthCredential credential, String tenantId) {
		super(2);
		// A null credential throws NullPointerException with this message before the factory is
		// called.
		Preconditions.checkNotNull(credential, "credential cannot be null");
		zzgc assertionRequest = CredentialFactory.create(credential, tenantId).Y0(false);
		this.request = new zzdm(assertionRequest);
	}

	@Override
	public final String getOperationName() {
		return "reauthenticateWithCredentialWithData";
	}

	@Override
	public final com.google.android.gms.common.api.internal.TaskApiCall createTaskOptions() {
		// REAUTH_WITH_DATA is required only when neither reauthenticate nor linking is set, and
		// auto-resolution of missing features is turned off.
		return com.google.android.gms.common.api.internal.TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(
				!reauthenticate && !linking ? new Feature[]{AuthFeatures.REAUTH_WITH_DATA} : null).run(
				(client, completionSource) -> {
					AuthServiceProvider serviceProvider = (AuthServiceProvider) client;
					TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
					// Each run of the task call replaces callback with a listener bound to that
					// run's TaskCompletionSource.
					callback = new OperationListener(this, taskSource);
					boolean legacy = reauthenticate;
					FirebaseAuthService service = serviceProvider.getService();
					if (legacy) {
						service.linkFederatedCredential(request.Y0(), callbacks);
					} else {
						service.verifyPhoneNumber(request, callbacks);
					}
				}).build();
	}

	@Override
	public final void runOperation() {
		zzp reauthenticatedUser = AuthApiClient.buildUserInfo(this.app,this.userResponse);
		// The b1() values are compared case-insensitively, so "Ab" and "aB" match. On a match the
		// session is updated before the zzj result is set; otherwise the call ends with status
		// 17024.
		if(user.b1().equalsIgnoreCase(reauthenticatedUser.b1())) {
			this.listener.updateSession(this.response,reauthenticatedUser);
			setResult(new zzj(reauthenticatedUser));
			return;
		}
		// The reauthenticated account is not the current user
		onFailure(new Status(17024));
	}
}

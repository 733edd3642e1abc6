/*
 * Reauthenticates the current user with an email, a password and a tenant id. The constructor
 * validates the email and password and packs all three into a zzdq request. The task call sends
 * request.Y0() and request.Z0() as the two strings of changePassword when reauthenticate is set,
 * and the whole zzdq through fetchSignInMethods otherwise. runOperation then confirms that the
 * returned user is the current one.
 */
package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzdq;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authcore.AuthFeatures;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ReauthenticateWithEmailPasswordOperation extends AuthOperation {
	private final zzdq request;

	public ReauthenticateWithEmailPasswordOperation(String email, String password, String tenantId) {
		super(2);
		// Both checks throw IllegalArgumentException for null or empty values; tenantId is not
		// checked and goes into zzdq as given.
		Preconditions.checkNotEmpty(email, "email cannot be null or empty");
		Preconditions.checkNotEmpty(password, "password cannot be null or empty");
		request = new zzdq(email, password, tenantId);
	}

	@Override
	public final String getOperationName() {
		return "reauthenticateWithEmailPasswordWithData";
	}

	@Override
	public final com.google.android.gms.common.api.internal.TaskApiCall createTaskOptions() {
		// REAUTH_WITH_DATA is required only when neither reauthenticate nor linking is set;
		// auto-resolution is off.
		return com.google.android.gms.common.api.internal.TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(
				reauthenticate || linking ? null : new Feature[]{AuthFeatures.REAUTH_WITH_DATA}).run(
				(client, completionSource) -> {
					ReauthenticateWithEmailPasswordOperation operation = this;
					AuthServiceProvider serviceProvider = (AuthServiceProvider) client;
					TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
					operation.callback = new OperationListener(this, taskSource);
					boolean legacy = operation.reauthenticate;
					FirebaseAuthService service = serviceProvider.getService();
					// On this path the request is split into Y0() and Z0(), whose order must match
					// the email-then-newPassword layout of changePassword.
					if (legacy) {
						service.changePassword(operation.request.Y0(),
								operation.request.Z0(), operation.callbacks);
					} else {
						service.fetchSignInMethods(operation.request, operation.callbacks);
					}
				}).build();
	}

	@Override
	public final void runOperation() {
		zzp reauthenticatedUser = AuthApiClient.buildUserInfo(this.app, this.userResponse);
		// The b1() values are compared ignoring case ("Ab" equals "aB"). Only a match updates the
		// session and sets the zzj result; any other case fails with status 17024.
		if (user.b1().equalsIgnoreCase(reauthenticatedUser.b1())) {
			this.listener.updateSession(this.response, reauthenticatedUser);
			setResult(new zzj(reauthenticatedUser));
			return;
		}
		// The reauthenticated account is not the current user
		onFailure(new Status(17024));
	}
}

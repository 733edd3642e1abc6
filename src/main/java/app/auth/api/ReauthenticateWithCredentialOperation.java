package app.auth.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzdm;
import com.google.android.gms.internal.firebase_auth.zzgc;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import binder.AuthFeatures;
import common.Checks;
import session.CredentialConverter;
import session.SessionListener;
import tasks.TaskCompletionSource;

/**
 * Reauthenticates with a generic credential. It succeeds only if the returned account is the
 * current user.
 */
final class ReauthenticateWithCredentialOperation extends AuthOperation {
	private final zzdm request;

	public ReauthenticateWithCredentialOperation(AuthCredential credential, String tenantId) {
		super(2);
		// A null credential is rejected here, before conversion.
		Checks.checkNotNull(credential, "credential cannot be null");
		zzgc assertionRequest = CredentialConverter.toRequest(credential, tenantId).Y0(false);
		this.request = new zzdm(assertionRequest);
	}

	@Override
	public final String getOperationName() {
		return "reauthenticateWithCredentialWithData";
	}

	@Override
	public final com.google.android.gms.common.api.internal.d_2 createRequestBuilder() {
		// The REAUTH_WITH_DATA feature is required only on the newer path. Legacy or
		// feature-skipping requests send null instead.
		return com.google.android.gms.common.api.internal.d_2.a().c(false).d(
				!useLegacyService && !skipFeatures ? new Feature[]{AuthFeatures.REAUTH_WITH_DATA} : null).b(
				(client, completionSource) -> {
					AuthServiceProvider serviceProvider = (AuthServiceProvider) client;
					TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
					// Set before the service call so the reply completes this task's source.
					taskCallback = new ReauthenticationCallback(this, taskSource);
					boolean legacy = useLegacyService;
					FirebaseAuthService service = serviceProvider.getService();
					// The legacy service takes the unwrapped inner request over an older
					// transaction.
					if (legacy) {
						service.linkFederatedCredential(request.Y0(), callbacks);
					} else {
						service.verifyPhoneNumber(request, callbacks);
					}
				}).a();
	}

	@Override
	public final void processResult() {
		zzp reauthenticatedUser = AuthApiClient.buildUserInfo(this.firebaseApp,this.accountInfo);
		// Identifiers are compared ignoring case. Only a match updates the session and completes
		// with success.
		if(currentUser.b1().equalsIgnoreCase(reauthenticatedUser.b1())) {
			((SessionListener)this.resultListener).onSessionUpdated(this.tokenResponse,reauthenticatedUser);
			onSuccess(new zzj(reauthenticatedUser));
			return;
		}
		// The reauthenticated account is not the current user
		onFailure(new Status(17024));
	}
}

/*
 * Links a non-email, non-phone credential to the bound user through the remote service. The
 * credential is converted once to a zzgc in the constructor, and createTaskOptions picks the
 * service method from the reauthenticate flag. runOperation rebuilds the user from userResponse
 * with AuthApiClient.buildUserInfo, updates the session with it and sets a zzj result.
 */
package app.auth.api;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzcw;
import com.google.android.gms.internal.firebase_auth.zzgc;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authinternal.CredentialFactory;

import authcore.AuthFeatures;

import com.google.android.gms.common.internal.Preconditions;

final class LinkFederatedCredentialCall extends AuthOperation {
  private final zzgc federatedCredential;

  public LinkFederatedCredentialCall(AuthCredential credential) {
    super(2);
    Preconditions.checkNotNull(credential, "credential cannot be null");
    // The conversion goes through CredentialFactory with a null second argument, so a null
    // credential is rejected by the check above before it gets here.
    this.federatedCredential = CredentialFactory.create(credential, (String)null);
  }

  @Override
  public final String getOperationName() {
    return "linkFederatedCredential";
  }

  @Override
  public final TaskApiCall createTaskOptions() {
    return TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(!this.reauthenticate && !this.linking ? new Feature[] {AuthFeatures.FEATURE
    } : null).run((client, completionSource) -> {
      this.callback = new OperationListener(this, (TaskCompletionSource) completionSource);
      // Both branches need withUser to have been called, since l1() is read from this.user.
      // Reauthenticate passes the value and the credential as two arguments; otherwise they are
      // wrapped together in a zzcw request.
      if (this.reauthenticate) {
        FirebaseAuthService service = ((AuthServiceProvider) client).getService();
        service.linkFederatedWithId(this.user.l1(), this.federatedCredential, this.callbacks);
      } else {
        FirebaseAuthService service = ((AuthServiceProvider) client).getService();
        service.signInWithCredentialLink(new zzcw(this.user.l1(), this.federatedCredential), this.callbacks);
      }
    }).build();
  }


  @Override
  public final void runOperation() {
    // The session is updated with the newly built user, which is also the one wrapped in the
    // result.
    zzp linkedUser = AuthApiClient.buildUserInfo(this.app, this.userResponse);
    this.listener.updateSession(this.response, linkedUser);
    this.setResult(new zzj(linkedUser));
  }

}

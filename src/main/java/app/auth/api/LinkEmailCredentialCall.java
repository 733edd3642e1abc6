/*
 * Sends an email credential to the remote service for the bound user and, on success, rebuilds
 * that user from the returned account record. The constructor requires a non-null credential, and
 * createTaskOptions picks the service method from the reauthenticate flag. runOperation converts
 * userResponse through AuthApiClient.buildUserInfo, updates the session with the result and sets a
 * zzj result.
 */
package app.auth.api;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzds;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authcore.AuthFeatures;

import com.google.android.gms.common.internal.Preconditions;

final class LinkEmailCredentialCall extends AuthOperation {
  private final EmailAuthCredential emailCredential;

  public LinkEmailCredentialCall(EmailAuthCredential credential) {
    super(2);
    this.emailCredential = Preconditions.checkNotNull(credential,
      "credential cannot be null");
  }

  @Override
  public final String getOperationName() {
    return "linkEmailAuthCredential";
  }

  @Override
  public final TaskApiCall createTaskOptions() {
    return TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(
      !this.reauthenticate && !this.linking ? new Feature[] {AuthFeatures.FEATURE} : null
    ).run((client, completionSource) -> {
      this.callback = new OperationListener(this, (TaskCompletionSource) completionSource);
      // The zzds request is rebuilt on each run from b1 applied to the bound user. The
      // reauthenticate branch sends only its Y0() value, while the other branch sends the whole
      // request.
      zzds request = new zzds(this.emailCredential.b1(this.user));
      if (this.reauthenticate) {
        FirebaseAuthService service = ((AuthServiceProvider) client).getService();
        service.linkEmailCredential(request.Y0(), this.callbacks);
      } else {
        FirebaseAuthService service = ((AuthServiceProvider) client).getService();
        service.signInWithEmail(request, this.callbacks);
      }
    }).build();
  }


  @Override
  public final void runOperation() {
    zzp linkedUser = AuthApiClient.buildUserInfo(this.app, this.userResponse);
    // The session is updated with the newly built user rather than with this.user.
    this.listener.updateSession(this.response, linkedUser);
    this.setResult(new zzj(linkedUser));
  }

}

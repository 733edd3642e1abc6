/*
 * Links a phone credential to the bound user through the remote service. The constructor keeps the
 * credential after a null check, and createTaskOptions picks the service method from the
 * reauthenticate flag. runOperation rebuilds the user from userResponse with
 * AuthApiClient.buildUserInfo, updates the session with it and sets a zzj result.
 */
package app.auth.api;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzcy;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.zzj;
import com.google.firebase.auth.internal.zzp;

import authcore.AuthFeatures;

import com.google.android.gms.common.internal.Preconditions;

final class LinkPhoneCredentialCall extends AuthOperation {
  private final PhoneAuthCredential phoneCredential;

  public LinkPhoneCredentialCall(PhoneAuthCredential credential) {
    super(2);
    this.phoneCredential = Preconditions.checkNotNull(credential,
      "credential cannot be null");
  }

  @Override
  public final String getOperationName() {
    return "linkPhoneAuthCredential";
  }

  @Override
  public final TaskApiCall createTaskOptions() {
    return TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(!this.reauthenticate && !this.linking ? new Feature[] {AuthFeatures.FEATURE
    } : null).run((client, completionSource) -> {
      this.callback = new OperationListener(this, (TaskCompletionSource) completionSource);
      // this.user must be set before the call runs, because both branches read its l1().
      // Reauthenticate sends the value and the credential separately; otherwise they are wrapped
      // in a zzcy request.
      if (this.reauthenticate) {
        FirebaseAuthService service = ((AuthServiceProvider) client).getService();
        service.linkPhoneWithId(this.user.l1(), this.phoneCredential, this.callbacks);
      } else {
        FirebaseAuthService service = ((AuthServiceProvider) client).getService();
        service.linkPhoneCredential(new zzcy(this.user.l1(), this.phoneCredential), this.callbacks);
      }
    }).build();
  }


  @Override
  public final void runOperation() {
    // Uses the returned account record, not this.user, as the user handed to the session listener.
    zzp linkedUser = AuthApiClient.buildUserInfo(this.app, this.userResponse);
    this.listener.updateSession(this.response, linkedUser);
    this.setResult(new zzj(linkedUser));
  }

}

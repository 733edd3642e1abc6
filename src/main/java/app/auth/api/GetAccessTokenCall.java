/*
 * Exchanges a refresh token for a token result through the remote auth service. The constructor
 * rejects a null or empty token and wraps it in a zzcq request. createTaskOptions describes the
 * remote call, and runOperation then updates the session with the response and sets a
 * GetTokenResult.
 */
package app.auth.api;

import android.text.TextUtils;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.firebase_auth.zzcq;

import authcore.AuthFeatures;

import com.google.android.gms.common.internal.Preconditions;

final class GetAccessTokenCall extends AuthOperation {

  private final zzcq refreshTokenRequest;

  public GetAccessTokenCall(String refreshToken) {
    super(1);
    Preconditions.checkNotEmpty(refreshToken, "refresh token cannot be null");
    this.refreshTokenRequest = new zzcq(refreshToken);
  }

  @Override
  public final String getOperationName() {
    return "getAccessToken";
  }

  @Override
  public final TaskApiCall createTaskOptions() {
    // The feature requirement is declared only when neither reauthenticate nor linking is set;
    // otherwise no features are declared. Missing features are never auto-resolved.
    return TaskApiCall.builder().setAutoResolveMissingFeatures(false).setFeatures(!this.reauthenticate && !this.linking ? new Feature[] {AuthFeatures.FEATURE
    } : null).run((client, completionSource) -> {
      // Each run creates a fresh OperationListener bound to that run's completion source.
      this.callback = new OperationListener(this, (TaskCompletionSource) completionSource);
      // With reauthenticate set, only the request's Y0() string is sent through
      // refreshAccessToken. Otherwise the whole zzcq request goes through exchangeRefreshToken.
      if (this.reauthenticate) {
        FirebaseAuthService service = ((AuthServiceProvider) client).getService();
        service.refreshAccessToken(this.refreshTokenRequest.Y0(), this.callbacks);
      } else {
        FirebaseAuthService service = ((AuthServiceProvider) client).getService();
        service.exchangeRefreshToken(this.refreshTokenRequest, this.callbacks);
      }
    }).build();
  }


  @Override
  public final void runOperation() {
    // If the response's b1() is null or zero length, it is filled through Y0 with the request's
    // Y0() value before the session listener sees the response.
    if (TextUtils.isEmpty(this.response.b1())) {
      this.response.Y0(this.refreshTokenRequest.Y0());
    }

    this.listener.updateSession(this.response, this.user);
    this.setResult(new com.google.firebase.auth.GetTokenResult(this.response.c1()));
  }

}

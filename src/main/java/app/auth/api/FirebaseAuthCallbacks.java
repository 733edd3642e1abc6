/*
 * Callback contract through which the remote auth service reports results.
 * FirebaseAuthCallbacksStub maps binder transaction codes 1 to 15 onto these fifteen methods, one
 * code each.
 */
package app.auth.api;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzek;
import com.google.android.gms.internal.firebase_auth.zzem;
import com.google.android.gms.internal.firebase_auth.zzeq;
import com.google.android.gms.internal.firebase_auth.zzfa;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.android.gms.internal.firebase_auth.zzfq;
import com.google.firebase.auth.PhoneAuthCredential;

public interface FirebaseAuthCallbacks extends IInterface {
  void onAccountInfo(zzem accountInfo);

  void onCodeSent();

  void onComplete();

  void onCancelled();

  void onAuthResponse(zzff response);

  void onStatus(Status status);

  void onIdToken(String idToken);

  void onEmailSent(String email);

  void onPasswordReset(String email);

  void onRecaptcha(zzek recaptcha);

  /**
   * Carries a failure status together with a phone credential; the stub decodes both from code 12.
   */
  void onPhoneCredentialFailed(Status status, PhoneAuthCredential credential);

  void onTokenResponse(zzfq tokenResponse);

  void onProviderInfo(zzeq providerInfo);

  /**
   * Delivers a response and an account record together; the stub decodes both from code 2.
   */
  void onAuthAndUser(zzff response, zzfa user);

  void onPhoneCredential(PhoneAuthCredential credential);
}

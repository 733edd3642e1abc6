/*
 * Binder interface of the remote auth service. Every method returns void and takes a
 * FirebaseAuthCallbacks object last, through which its results come back. The call classes obtain
 * the service from AuthServiceProvider.getService() inside their run lambdas.
 */
package app.auth.api;

import android.os.IInterface;

import com.google.android.gms.internal.firebase_auth.zzcq;
import com.google.android.gms.internal.firebase_auth.zzcu;
import com.google.android.gms.internal.firebase_auth.zzcw;
import com.google.android.gms.internal.firebase_auth.zzcy;
import com.google.android.gms.internal.firebase_auth.zzdm;
import com.google.android.gms.internal.firebase_auth.zzdq;
import com.google.android.gms.internal.firebase_auth.zzds;
import com.google.android.gms.internal.firebase_auth.zzdu;
import com.google.android.gms.internal.firebase_auth.zzgc;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;

public interface FirebaseAuthService extends IInterface {
  void linkFederatedCredential(zzgc credential, FirebaseAuthCallbacks callbacks);

  void signUp(zzcu request, FirebaseAuthCallbacks callbacks);

  void linkPhoneCredential(zzcy request, FirebaseAuthCallbacks callbacks);

  void linkEmailCredential(EmailAuthCredential credential, FirebaseAuthCallbacks callbacks);

  void verifyPhoneNumber(zzdm request, FirebaseAuthCallbacks callbacks);

  /**
   * Takes the user's l1() value separately from the credential. LinkFederatedCredentialCall uses
   * this form when reauthenticate is set, and the zzcw-wrapped signInWithCredentialLink form
   * otherwise.
   */
  void linkFederatedWithId(String idToken, zzgc credential, FirebaseAuthCallbacks callbacks);

  void fetchSignInMethods(zzdq request, FirebaseAuthCallbacks callbacks);

  void setAccountInfo(zzdu request, FirebaseAuthCallbacks callbacks);

  void signInWithTenant(String first, String second, String third, FirebaseAuthCallbacks callbacks);

  void signInWithCredentialLink(zzcw request, FirebaseAuthCallbacks callbacks);

  /**
   * Receives only the raw token string; GetAccessTokenCall uses it when reauthenticate is set and
   * exchangeRefreshToken otherwise.
   */
  void refreshAccessToken(String refreshToken, FirebaseAuthCallbacks callbacks);

  void signInWithPhone(PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks);

  /**
   * Same two-argument shape as linkFederatedWithId; LinkPhoneCredentialCall uses it when
   * reauthenticate is set and the zzcy-wrapped linkPhoneCredential otherwise.
   */
  void linkPhoneWithId(String idToken, PhoneAuthCredential credential, FirebaseAuthCallbacks callbacks);

  void exchangeRefreshToken(zzcq request, FirebaseAuthCallbacks callbacks);

  void changePassword(String first, String second, FirebaseAuthCallbacks callbacks);

  void signInWithEmail(zzds request, FirebaseAuthCallbacks callbacks);
}

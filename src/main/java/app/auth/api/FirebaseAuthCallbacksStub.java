/*
 * Receiving side of the callback binder interface. It registers the interface descriptor with
 * RpcStub and turns each incoming transaction code into a call on the matching
 * FirebaseAuthCallbacks method. Subclasses supply the callback bodies, and this class only decodes
 * their arguments from the incoming parcel.
 */
package app.auth.api;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth.zzek;
import com.google.android.gms.internal.firebase_auth.zzem;
import com.google.android.gms.internal.firebase_auth.zzeq;
import com.google.android.gms.internal.firebase_auth.zzfa;
import com.google.android.gms.internal.firebase_auth.zzff;
import com.google.android.gms.internal.firebase_auth.zzfq;
import com.google.firebase.auth.PhoneAuthCredential;

import binder.ParcelUtils;
import authcore.RpcStub;

public abstract class FirebaseAuthCallbacksStub extends RpcStub implements FirebaseAuthCallbacks {
  public FirebaseAuthCallbacksStub() {
    super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
    boolean success = false;
    switch (code) {
      default:
        return success;
      case 1:
        this.onAuthResponse(ParcelUtils.readParcelable(parcel, zzff.CREATOR));
        success = true;
        break;
      case 2:
        // Two-value callbacks read their parcelables in argument order: zzff then zzfa here, and
        // Status then PhoneAuthCredential for code 12. The sending side must write them in that
        // same order, or the values are decoded wrongly.
        this.onAuthAndUser(ParcelUtils.readParcelable(parcel, zzff.CREATOR), ParcelUtils.readParcelable(parcel, zzfa.CREATOR));
        success = true;
        break;
      case 3:
        this.onProviderInfo(ParcelUtils.readParcelable(parcel, zzeq.CREATOR));
        success = true;
        break;
      case 4:
        this.onTokenResponse(ParcelUtils.readParcelable(parcel, zzfq.CREATOR));
        success = true;
        break;
      case 5:
        this.onStatus(ParcelUtils.readParcelable(parcel, Status.CREATOR));
        success = true;
        break;
      case 6:
        this.onCodeSent();
        success = true;
        break;
      case 7:
        this.onComplete();
        success = true;
        break;
      case 8:
        // The string payloads for codes 8, 9 and 11 are read directly with readString rather than
        // through ParcelUtils.
        this.onIdToken(parcel.readString());
        success = true;
        break;
      case 9:
        this.onPasswordReset(parcel.readString());
        success = true;
        break;
      case 10:
        this.onPhoneCredential(ParcelUtils.readParcelable(parcel, PhoneAuthCredential.CREATOR));
        success = true;
        break;
      case 11:
        this.onEmailSent(parcel.readString());
        success = true;
        break;
      case 12:
        this.onPhoneCredentialFailed(ParcelUtils.readParcelable(parcel, Status.CREATOR), ParcelUtils.readParcelable(parcel, PhoneAuthCredential.CREATOR));
        success = true;
        break;
      case 13:
        this.onCancelled();
        success = true;
        break;
      case 14:
        this.onRecaptcha(ParcelUtils.readParcelable(parcel, zzek.CREATOR));
        success = true;
        break;
      case 15:
        this.onAccountInfo(ParcelUtils.readParcelable(parcel, zzem.CREATOR));
        success = true;
        break;
    }
    return success;
  }
}

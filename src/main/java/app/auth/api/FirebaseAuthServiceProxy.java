/*
 * Client-side binder proxy for the remote auth service. Each call takes a parcel from the base
 * class, writes its arguments in a fixed order, then the callback as a strong binder, and sends
 * the parcel under that method's transaction code. No method reads a reply or returns a value, so
 * the callback written into the parcel is the only route back for results. The write order and the
 * codes form a contract with the remote side, which reads the fields in the same order; changing
 * either breaks the call.
 */
package app.auth.api;

import android.os.IBinder;
import android.os.Parcel;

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

import binder.ParcelUtils;
import binder.ServiceProxyBase;

public final class FirebaseAuthServiceProxy extends ServiceProxyBase
		implements FirebaseAuthService {
	FirebaseAuthServiceProxy(IBinder delegate) {
		// The descriptor string names the remote interface and has to match the name the service
		// side uses.
		super(delegate, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
	}

	/**
	 * Each of the sixteen methods uses a different code, here 3; reusing or changing a code would
	 * send the call to another remote method.
	 */
	@Override
	public final void linkFederatedCredential(zzgc request, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(3, parcel);
	}

	@Override
	public final void signUp(zzcu request, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(111, parcel);
	}

	@Override
	public final void linkPhoneCredential(zzcy request, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(124, parcel);
	}

	@Override
	public final void linkEmailCredential(EmailAuthCredential credential, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, credential);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(29, parcel);
	}

	@Override
	public final void verifyPhoneNumber(zzdm request, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(103, parcel);
	}

	@Override
	public final void linkFederatedWithId(String provider, zzgc request, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		parcel.writeString(provider);
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(12, parcel);
	}

	@Override
	public final void fetchSignInMethods(zzdq request, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(108, parcel);
	}

	@Override
	public final void setAccountInfo(zzdu request, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(123, parcel);
	}

	@Override
	public final void signInWithTenant(String email, String password, String tenantId, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		parcel.writeString(email);
		parcel.writeString(password);
		parcel.writeString(tenantId);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(11, parcel);
	}

	@Override
	public final void signInWithCredentialLink(zzcw request, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(112, parcel);
	}

	@Override
	public final void refreshAccessToken(String refreshToken, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		parcel.writeString(refreshToken);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(1, parcel);
	}

	@Override
	public final void signInWithPhone(PhoneAuthCredential credential, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, credential);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(23, parcel);
	}

	@Override
	public final void linkPhoneWithId(String provider, PhoneAuthCredential phoneAuthCredential, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		parcel.writeString(provider);
		ParcelUtils.writeParcelable(parcel, phoneAuthCredential);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(24, parcel);
	}

	@Override
	public final void exchangeRefreshToken(zzcq request, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(101, parcel);
	}

	@Override
	public final void changePassword(String email, String newPassword, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		parcel.writeString(email);
		parcel.writeString(newPassword);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(8, parcel);
	}

	@Override
	public final void signInWithEmail(zzds request, FirebaseAuthCallbacks callback) {
		Parcel parcel = obtainParcel();
		ParcelUtils.writeParcelable(parcel, request);
		ParcelUtils.writeStrongInterface(parcel, callback);
		transact(129, parcel);
	}
}

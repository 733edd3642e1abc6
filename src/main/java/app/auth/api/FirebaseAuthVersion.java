/*
 * Reports the firebase-auth library version as a string, and returns "-1" when the lookup gives
 * null, an empty string or the literal "UNKNOWN".
 */
package app.auth.api;

import android.text.TextUtils;

import com.google.android.gms.common.internal.LibraryVersion;

/**
 * The current version of Firebase Auth.
 */
public abstract class FirebaseAuthVersion {
	static String getFirebaseAuthVersion(){
		return lookupVersion("firebase-auth");
	}

	private static String lookupVersion(String libraryName) {
		String version = LibraryVersion.getInstance().getVersion(libraryName);
		return TextUtils.isEmpty(version) || version.equals("UNKNOWN") ? "-1" : version;
	}
}

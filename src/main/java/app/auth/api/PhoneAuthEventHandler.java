/*
 * Listens for phone auth events. It is built from a registrar and a token string, and keeps only
 * the token, in a final field the constructor sets once.
 */
package app.auth.api;

import com.google.firebase.auth.PhoneAuthProvider;

import phone.PhoneAuthEvent;

final class PhoneAuthEventHandler implements PhoneAuthEventListener {
	private final String token;

	PhoneAuthEventHandler(PhoneAuthRegistrar phoneAuthRegistrar, String token) {
		this.token = token;
	}

	@Override
	public final void handleEvent(PhoneAuthEvent phoneAuthEvent, Object... args) {
		PhoneAuthProvider.ForceResendingToken.Y0();
		throw null;
	}
}

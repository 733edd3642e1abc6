// Stand-in for a firebase-auth internal (not served; a sign-in service): registers the phone
// verification listeners; only its type is named.
package app.auth.api;

final class PhoneAuthRegistrar {
}

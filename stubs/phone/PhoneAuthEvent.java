// Stand-in for firebase-auth's phone verification event (not served; a sign-in service): only its
// type is named.
package phone;

public class PhoneAuthEvent {
}

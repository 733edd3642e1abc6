// Stand-in for a firebase-auth internal (not served; a sign-in service): told of phone verification
// events.
package app.auth.api;

import phone.PhoneAuthEvent;

interface PhoneAuthEventListener {
    void handleEvent(PhoneAuthEvent event, Object... args);
}

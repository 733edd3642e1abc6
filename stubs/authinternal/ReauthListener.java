// Stand-in for firebase-auth's listener of calls on a signed-in user (not served): a session
// listener that the user calls (link, reauthenticate, token refresh) are given.
package authinternal;

public interface ReauthListener extends SessionListener {
}
